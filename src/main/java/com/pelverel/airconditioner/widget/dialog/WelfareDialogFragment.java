/*
 * Shows a bottom sheet of selectable tags loaded from the server and reports the user's choice
 * through a Callback. The callback comes from the constructor or, when the system recreates the
 * fragment, from the host activity. onCreateDialog builds the views and buttons first, so onStart
 * can use flowLayout. onStart attaches the select listener and, while mVals is empty, posts the
 * request. On success, that request installs the tag adapter and a click listener. Selection is
 * tracked twice: welfareId holds ids rebuilt from the selected positions, and selectSet holds
 * names toggled on each click.
 */
package com.pelverel.airconditioner.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.bean.WelfareBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.pelverel.airconditioner.http.UrlConstant;

public class WelfareDialogFragment extends BottomSheetDialogFragment {
    public interface Callback {
        void setWelfare(String s, ArrayList<String> ids);
    }

    private int topOffset = 0;
    private BottomSheetBehavior mBehavior;
    /**
     * Receiver of every selection change and of the cancel reset; it must be set before either
     * button or any tag is used.
     */
    Callback callback;
    public WelfareDialogFragment(Callback callback) {
        this.callback = callback;
    }

    /**
     * Used when the system recreates the sheet: the callback is then the host activity.
     */
    public WelfareDialogFragment() {
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (callback == null) {
            // This cast throws ClassCastException when the host activity does not implement
            // Callback.
            callback = (Callback) getActivity();
        }

        BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_welfare, null);
        dialog.setContentView(view);
        sure = view.findViewById(R.id.sure);
        cancel = view.findViewById(R.id.cancel);
        flowLayout = view.findViewById(R.id.flowLayout);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only closes the sheet, because the callback was already told of each
                // change as it happened.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports an empty selection but leaves the sheet open and does not clear
                // selectSet or welfareId.
                callback.setWelfare("", new ArrayList<>());
            }
        });
        return dialog;
    }

    TextView cancel,sure;
    @Override
    public void onStart() {
        super.onStart();
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The id list is rebuilt from scratch from the full set of selected positions. For
                // example, positions {0, 2} give the ids of mVals[0] and mVals[2].
                welfareId.clear();
                for (Integer i:selectPosSet){
                    welfareId.add(mVals.get(i).id);
                }
            }
        });
        // The list is fetched on the first start only: a later start (back from the background)
        // keeps the tags and their selection.
        if (!mVals.isEmpty()) {
            return;
        }
        // The request sends an empty parameter map; Gson parses the response into a list of
        // WelfareBean through the TypeToken.
        HttpUtil.sendPost(getContext(), UrlConstant.GET_WELFARE,new HashMap<String, Object>()).execute(new DataCallBack<List<WelfareBean>>(getContext(),new TypeToken<List<WelfareBean>>(){}.getType()) {
            @Override
            public void onSuccess(List<WelfareBean> response) {
                // Position lookups in both listeners index this list, so it must match the
                // adapter's data. An empty response leaves mVals empty, so the next start fetches
                // again.
                mVals = response;
                flowLayout.setAdapter(new TagAdapter<WelfareBean>(response)
                {

                    @Override
                    public View getView(FlowLayout parent, int position, WelfareBean bean)
                    {
                        // The view is inflated with attachToRoot false, so the parent's layout
                        // params are used without adding the view to it.
                        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_round_tv,
                                flowLayout, false);
                        tv.setText(bean.welfare);
                        return tv;
                    }
                });

                flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Names are toggled in a HashSet, so two beans with the same name count as
                        // one selection.
                        if (selectSet.contains(mVals.get(position).welfare)){
                            selectSet.remove(mVals.get(position).welfare);
                        }else {
                            selectSet.add(mVals.get(position).welfare);
                        }
                        // The text is HashSet.toString(), for example "[a, b]" in no fixed order.
                        // The same welfareId object is passed every time and is cleared and
                        // refilled by later selections.
                        callback.setWelfare(selectSet.toString(),welfareId);
                        return true;
                    }
                });
            }

        });

    }

    /**
     * Ids of the selected tags, in the iteration order of the library's position set.
     */
    ArrayList<String> welfareId = new ArrayList<>();
    List<WelfareBean> mVals = new ArrayList<>();
    TagFlowLayout flowLayout;
    /**
     * Names of the selected tags, used only to build the text passed to the callback.
     */
    HashSet<String> selectSet= new HashSet<>();

}
