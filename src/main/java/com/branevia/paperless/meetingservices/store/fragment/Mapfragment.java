/*
 * Shows the seat map page in a WebView. init sets up the WebView before asking the presenter to
 * load, so the settings apply to the first page. The presenter then calls back through MapView to
 * load a URL and to show or hide the web view, the no-data text and the network-error text. Links
 * stay inside the WebView unless they use one of two external schemes. The reload button reloads
 * the page, and so does showing the fragment again.
 */
package com.branevia.paperless.meetingservices.store.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branevia.paperless.meetingservices.store.R;
import com.branevia.paperless.meetingservices.store.activity.MainActivity;
import com.branevia.paperless.meetingservices.store.base.BaseFragment;
import com.branevia.paperless.meetingservices.store.mvp.contract.MapContract;
import com.branevia.paperless.meetingservices.store.mvp.present.MapPresenterImpl;

/**
 * 座位图
 */

public class Mapfragment extends BaseFragment<MapPresenterImpl> implements MapContract.MapView {
    @BindView(R.id.tv_back_to_meeting_list)
    TextView tvBackToMeetingList;
    @BindView(R.id.tv_seat_image)
    TextView tvSeatImage;
    @BindView(R.id.tv_network_error)
    TextView tvNetworkError;
    @BindView(R.id.relaod)
    TextView tvReload;
    @BindView(R.id.tv_zoom_out)
    TextView tvZoomOut;
    @BindView(R.id.wv_seat_map)
    WebView wvSeatMap;
    @BindView(R.id.tv_no_seat_map)
    TextView tvNoSeatMap;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private boolean isFirst = true;
    @Override
    public MapPresenterImpl createPresenter() {
        return new MapPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void init() {
        getPresenter();
        initView();
        // Called after initView so the client and settings are in place before the first load.
        getPresenter().loadWebViewUrl();
    }

    private void initView() {
        isFirst = true;
        wvSeatMap.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    try
                    {
                        // URLs with these two schemes are handed to an external app; if
                        // startActivity throws, for example because no app handles them, the
                        // exception is swallowed and true still stops the WebView from loading
                        // them.
                        if (url.startsWith("baiduboxapp://") || url.startsWith("baiduboxlite://")){
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent1); //交给外部应用打开
                            return true;
                        }
                    } catch (Exception e){
                    return true;
                }
                // Any other link is loaded in this same WebView; returning true reports that the
                // navigation was handled here.
                view.loadUrl(url); //内嵌浏览器
                return true;
            }
        });
        WebSettings webSettings = wvSeatMap.getSettings();
        // JavaScript is on, pinch zoom works without the on-screen zoom buttons, wide viewport is
        // used, and the HTTP cache is bypassed.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//禁用缓存。
    }

    @OnClick({R.id.tv_back_to_meeting_list, R.id.relaod,R.id.tv_zoom_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_to_meeting_list:
                //返回按钮
                ((MainActivity)getPresenter().getmContext()).changeFragment(R.string.fragment_meeting);
                break;
            case R.id.relaod:
                //刷新网页按钮点击事件
                wvSeatMap.reload();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        // Hiding and showing does not recreate the fragment, so the page is reloaded each time it
        // becomes visible again.
        if (!hidden){
            wvSeatMap.reload();
        }
    }

    @Override
    public void loadUrl(String url) {
        // clearCache(true) also deletes cached disk files, which goes with the LOAD_NO_CACHE
        // setting.
        wvSeatMap.clearCache(true);
        Log.i("Mapfragment",url);
        wvSeatMap.loadUrl(url);
    }

    @Override
    public void reload() {

    }

    @Override
    public void setWebViewVisible(boolean isVisible) {
        if (isVisible) {
            wvSeatMap.setVisibility(View.VISIBLE);
        }else {
            wvSeatMap.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNoDataViewVisible(boolean isVisible) {
        if (isVisible) {
            tvNoSeatMap.setVisibility(View.VISIBLE);
        }else {
            tvNoSeatMap.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNetWorkErrorViewVisible(boolean isVisible) {
        if (isVisible){
            // The visibility is changed only when it differs, so repeated calls with the same flag
            // do nothing.
            if (tvNetworkError.getVisibility() != View.VISIBLE) {
                tvNetworkError.setVisibility(View.VISIBLE);
            }
        }else {
            if (tvNetworkError.getVisibility() != View.GONE) {
                tvNetworkError.setVisibility(View.GONE);
            }
        }
    }
}
