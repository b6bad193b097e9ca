/*
 * Shows a titled grid of equity entries with an optional link to a web page of more entries.
 * onCreateView inflates and binds the layout, then onViewCreated sets a default title and attaches
 * an adapter to the shared list. After that the host pushes content through updateView,
 * setEquityTitle, setDiyMorePageUrl and setMoreEquityVisibility. setMoreEquityVisibility uses
 * bound views with no null check, so it needs the view created first, and a title set before
 * onViewCreated is replaced by the default.
 */
package com.by.yuquan.app.myselft.equity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.NoSrollGridView;
import com.by.yuquan.app.myselft.equity.v2.adapter.EquityContentAdapter;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity_forApi;

import java.util.ArrayList;

public class EquityContentFragment extends BaseFragment {

    @BindView(R.id.equitycontent_title)
    TextView equitycontent_title;
    @BindView(R.id.equitycontent_gridview)
    NoSrollGridView equitycontent_gridview;
    @BindView(R.id.equitycontent_root_layout)
    LinearLayout equitycontent_root_layout;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.look_more_equity_layout)
    LinearLayout look_more_equity_layout;

    /**
     * Created in initView; null until then, so updateView checks it before notifying.
     */
    private EquityContentAdapter adapter;
    /**
     * Shared with the adapter. updateView changes it in place, so the adapter sees new data
     * without being recreated.
     */
    ArrayList list=new ArrayList<>();
    /**
     * Target of the "more" link; while empty or null, tapping the link does nothing.
     */
    private String diyMorePageUrl="";
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        mView = inflater.inflate(R.layout.equitycontentfragment_layout, null);
        // Binding must happen here, before onViewCreated, because initView uses the bound fields.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }
    /**
     * Before binding the view is null and the title is dropped rather than stored for later.
     */
    public void setEquityTitle(String title){
        if(equitycontent_title!=null){
            equitycontent_title.setText(title);
        }
    }
    /**
     * Copies newList into the shared list, and null counts as empty. Empty input hides the whole
     * section. This method only hides it and does not show it again.
     */
    public void updateView(ArrayList newList){
        list.clear();
        if(newList!=null){
            list.addAll(newList);
        }
        // If this runs before initView, the list is still filled and the adapter created later
        // reads it.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        // Tests newList, not the shared list, so null and an empty list both hide the section.
        if(newList==null||newList.size()==0){
            if(equitycontent_root_layout!=null){
                equitycontent_root_layout.setVisibility(View.GONE);
            }
        }
    }
    private void initView() {
        // Overwrites any title given earlier through setEquityTitle.
        equitycontent_title.setText("运营商权益");
        adapter=new EquityContentAdapter(getContext(),list);
        equitycontent_gridview.setAdapter(adapter);
    }
    @OnClick({R.id.look_more_equity_layout})
    public void onViewClickLister(View v) {
        if (v.getId() == R.id.look_more_equity_layout) {
            if(!TextUtils.isEmpty(diyMorePageUrl)){
                // Any exception while starting the web page activity is caught and ignored, so a
                // failed launch leaves the screen unchanged.
                try {
                    Intent intent = new Intent(getContext(), AutoTitleWebViewActivity_forApi.class);
                    intent.putExtra("url", diyMorePageUrl);
                    startActivity(intent);
                }catch (Exception e){

                }
            }

        }
    }

    public void setDiyMorePageUrl(String diyMorePageUrl) {
        this.diyMorePageUrl = diyMorePageUrl;
    }
    /**
     * Applies one visibility value to both the divider row and the link; calling it before the
     * view is bound throws NullPointerException.
     */
    public void setMoreEquityVisibility(int visibility){
        line_layout.setVisibility(visibility);
        look_more_equity_layout.setVisibility(visibility);

    }
}
