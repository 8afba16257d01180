/*
 * Supplies auto-complete suggestions of BsxModel items, each row reading "bsx - dsc". The
 * constructor hands the list to ArrayAdapter, and setData keeps a shallow copy of every item in
 * mAllData. Each time the typed text changes, filterBsx searches that copy in the background, and
 * publishResults replaces the adapter's items with the matches for getView to draw. Choosing a
 * suggestion puts only the item's bsx into the text field.
 */
package com.t2.tcbsx.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.t2.tcbsx.R;
import com.t2.tcbsx.model.BsxModel;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<BsxModel> {

    private ArrayList<BsxModel> mAllData, mSuggestion;
    private List<BsxModel> mData;
    private int mResourceLayoutId;
    private Context mContext;

    public AutoCompleteAdapter(Context context, int resource, ArrayList<BsxModel> list ) {
        super(context, resource, list);
        setData(list);
        this.mResourceLayoutId = resource;
        this.mContext = context;
    }

    public void setData(ArrayList<BsxModel> list){
        this.mData = list;
        // The copy keeps every item, so later searches still cover the full set after
        // publishResults has cleared the shown items. The list passed in must not be null.
        this.mAllData = (ArrayList<BsxModel>) list.clone();
        mSuggestion = new ArrayList<>();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(mResourceLayoutId, parent, false);
        }
        BsxModel data = mData.get(position);
        TextView textView = view.findViewById(R.id.txt_text);
        textView.setText(data.getBsx() + " - " + data.getDsc());

        return view;
    }

    @Override
    public Filter getFilter() {
        return filterBsx;
    }

    private Filter filterBsx  = new Filter() {

        @Override
        public CharSequence convertResultToString(Object result) {
            return ((BsxModel) result).getBsx();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null){
                // Tìm kiếm kết quả, sau đó đổ vào list suggestion.
                mSuggestion = new ArrayList<>();
                for(BsxModel item : mAllData){
                    String bsx = item.getBsx().toLowerCase();
                    // An item matches when the typed text contains the item's bsx, not the other
                    // way round. For example, "29A1" matches bsx "29a", while "2" does not. An
                    // empty constraint matches nothing.
                    if(constraint.length() > 0 && constraint.toString().toLowerCase().contains(bsx) ){
                        mSuggestion.add(item);
                    }
                }
                // Trả về List các kết quả đã lọc
                FilterResults filterResults = new FilterResults();
                // Each search fills a new list, so a result being published is never changed.
                filterResults.values = mSuggestion;
                filterResults.count = mSuggestion.size();
                return  filterResults;
            }
            else{
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            ArrayList<BsxModel> suggestions = (ArrayList<BsxModel>) results.values;
            // With zero matches, including from an empty or null constraint, the current rows stay
            // as they are instead of being emptied.
            if (results != null && results.count > 0) {
                clear();
                // Walks backwards, so the last match in mAllData order appears first.
                for (int position = suggestions.size() - 1; position >= 0; position --) {
                    BsxModel item = suggestions.get(position);
                    add(item);
                }
                notifyDataSetChanged();
            }
        }
    };
}
