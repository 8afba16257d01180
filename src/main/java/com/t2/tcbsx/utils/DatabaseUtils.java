package com.t2.tcbsx.utils;

import android.content.Context;

import com.t2.tcbsx.home.MainFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class handing utility database.
 */

public class DatabaseUtils {

    /**
     * Copies a prepared database from the assets folder with the same name; an existing database
     * file is never overwritten and counts as success.
     */
    public static boolean copyDataBase(String dbName, Context context) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            // check if db exists
            File file = context.getDatabasePath(dbName);
            if (file.exists()) {
                return true;
            }

            // The databases folder may not exist yet on a fresh install.
            file.getParentFile().mkdirs();
            // Open your local db as the input stream
            myInput = context.getAssets().open(dbName);

            //Open the empty db as the output stream
            myOutput = new FileOutputStream(file);

            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = myInput.read(buffer)) > 0)
                myOutput.write(buffer, 0, length);

            Log.i(DatabaseUtils.class, "done copy");

            //Close the streams
            try {
                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (IOException ex) {
                // A failure while closing after a full copy still reports false.
                return false;
            }

            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            // A partly written copy is removed so the next start copies again.
            context.getDatabasePath(dbName).delete();
        } finally {
            // Closing again here covers the paths that left through an exception.
            try {
                if (myOutput != null) {
                    myOutput.flush();
                    myOutput.close();
                }
                if (myInput != null) {
                    myInput.close();
                }
            } catch (IOException ex) {

            }
        }
        return false;
    }

    ////////////////////  BEGIN BACKUP //////////////////


    public static void copyFile(String pSrcPath, String pDestPath) {
        // Empty source or destination paths make this a silent no-op.
        if (StringUtils.isNullOrEmpty(pSrcPath)) return;
        if (StringUtils.isNullOrEmpty(pDestPath)) return;

        File srcFile = new File(pSrcPath);
        File destFile = new File(pDestPath);

        FileInputStream in = null;
        FileOutputStream out = null;

        try {

            in = new FileInputStream(srcFile);
            // Opening the destination truncates or creates it before any byte is copied.
            out = new FileOutputStream(destFile);
            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            Log.i(MainFragment.class, "copy file done.");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    ///////////////////// END BACKUP /////////////////
}
