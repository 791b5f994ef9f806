/*
 * Lists the user's feedback tickets in pages of 20, fetched through `HttpHelper.getFeedbackList`.
 * Pull-to-refresh reloads from page 1 and replaces the list, while load-more fetches the next page
 * and appends it. Both paths share `mCurrentPage`, which is moved before each request and moved
 * back when a load-more fails. Tapping a ticket opens its details, and the add buttons open a
 * new-ticket screen. Both are started with request code 121, and an OK result triggers a full
 * refresh.
 */
package com.fensazo.takingphotos.feed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.takingphotos.R;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import okhttp3.Request;
import okhttp3.Response;

public class FeedbackListActivity extends AppCompatActivity {

    PullToRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mEmptyLayout;
    ProgressBar mProgressBar;

    private FeedbackListAdapter mAdapter;


    /**
     * The one-based number of the last page requested. Refresh and load-more both read and change
     * it.
     */
    private int mCurrentPage = 1;



    /**
     * The first load counts as a refresh, so it starts at page 1 and fills an empty adapter.
     */
    protected void initData() {

        getData(true);
    }

    /**
     * A refresh restarts at page 1; load-more advances the page number before the request is sent
     * and steps it back when the request fails.
     */
    private void getData(final boolean isRefresh) {
        if(isRefresh){
            mCurrentPage = 1;
        }else{
            mCurrentPage++;
        }

        // With 20 items per page, two successful load-mores leave the counter at 3. If the next
        // load-more fails, the counter goes from 4 back to 3, and a retry asks for page 4 again.
        HttpHelper.getFeedbackList(mCurrentPage, 20, new BaseCallback<ListResultBean<ServiceItemBean>>(){

            @Override
            public void onRequestBefore() {
                // The progress bar is shown here and hidden in every outcome callback below.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mProgressBar.setVisibility(View.GONE);
                // Both refresh and load-more animations are finished, because the callback does
                // not track which gesture started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Only load-more changed the counter upward, so only it is rolled back. A refresh
                // already sets the page to 1.
                if(!isRefresh) mCurrentPage--;
            }

            @Override
            public void onSuccess(Response response, ListResultBean<ServiceItemBean> listResultBean) {
                mProgressBar.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

                if(isRefresh){
                    // A null result, a null item list or an empty item list leaves the adapter
                    // data as it was and only shows the empty layout.
                    if (listResultBean != null && listResultBean.getItems() != null && listResultBean.getItems().size() > 0) {
                        mAdapter.replaceData(listResultBean.getItems());
                        mEmptyLayout.setVisibility(View.GONE);
                    }else{
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (listResultBean != null && listResultBean.getItems() != null && listResultBean.getItems().size() > 0) {
                        // `addData` appends the new page after the rows already loaded.
                        mAdapter.addData(listResultBean.getItems());
                        mEmptyLayout.setVisibility(View.GONE);
                    }else{
                        // An empty later page only shows a toast. The empty layout stays hidden
                        // because earlier pages are still listed.
                        ToastUtils.showShortToast("没有更多数据了");
                        mEmptyLayout.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mProgressBar.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // `onError` covers a response the SDK reports as failed. It undoes the page step
                // the same way `onFailure` does.
                if(!isRefresh) mCurrentPage--;
            }
        });

    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail screen and the add screen use code 121, so an OK result from either
        // reloads the list from page 1.
        if(requestCode == 121 && resultCode == RESULT_OK){
            getData(true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        setContentView(R.layout.feed_list);

        mRefreshLayout = findViewById(R.id.pullToRefresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyLayout = findViewById(R.id.ll_empty);
        mProgressBar = findViewById(R.id.progressBar);

        // The adapter starts with no data. The first refresh fills it through `replaceData`.
        mAdapter = new FeedbackListAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getData(true);
            }

            @Override
            public void loadMore() {
                getData(false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position)->{
            try {
                // The clicked ticket's id is passed as the "data" extra. If the position no longer
                // exists in the data, the lookup throws and the catch shows a "refresh and retry"
                // toast.
                int id = mAdapter.getData().get(position).getId();
                Intent intent = new Intent(FeedbackListActivity.this,
                        SuDetailsActivity.class);

                intent.putExtra("data", id);
                startActivityForResult(intent, 121);
            } catch (Exception e) {
                ToastUtils.showShortToast("当前item无效，请刷新重试");
            }

        });

        // Two add controls, `tv_add` and `iv_add`, open the same new-ticket screen with the same
        // request code.
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackListActivity.this, SuAddActivity.class);
                startActivityForResult(intent, 121);
            }
        });

        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackListActivity.this, SuAddActivity.class);
                startActivityForResult(intent, 121);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackListActivity.this.onBackPressed();
            }
        });

        // The first load starts only after the views, adapter and listeners are set up, because
        // its callbacks use them.
        initData();
    }
}
