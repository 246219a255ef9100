package com.bravora.modulemain.alertmessage;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bradelor.moduleperson.widget.GalleryViewPager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.HeadPagerAdapter;

import java.util.List;

/**
 * description：查看头像
 */
public class AlertMessageHeadGalleryActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static input that the caller must set before starting the activity; onCreate reads its size,
     * so it must not be null. It is cleared once the screen finishes.
     */
    public static List<Integer> photoList;

    public static final String INTENT_FILE_INDEX = "INTENT_FILE_INDEX";

    private static final String TAG = "HeadGalleryActivity";

    ResourceRefreshEvent.OnResourceRefreshListener listener;

    @BindView(R2.id.gallery_vp)
    GalleryViewPager mGalleryVp;

    @BindView(R2.id.page_tv)
    TextView mPageTv;

    private Handler mHandler = new Handler();

    int mCurrentIndex;

    private HeadPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_gallery);
        ButterKnife.bind(this);

        Router.injectParams(this);
        // initData opens the pager at this page.
        mCurrentIndex = getIntent().getIntExtra(INTENT_FILE_INDEX, 0);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared list so it does not outlive the screen; a screen that is rebuilt
        // (as on rotation) still reads it.
        if (isFinishing()) {
            photoList = null;
        }
        if (mHandler != null) {
            // Drops any pending posts so none run after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mAdapter = new HeadPagerAdapter(this);
        mAdapter.setData(photoList);
        mGalleryVp.setAdapter(mAdapter);
        mGalleryVp.setCurrentItem(mCurrentIndex);
        mGalleryVp.setOnPageChangeListener(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Page label is 1-based; index 0 of 5 photos shows "1/5".
        mPageTv.setText((mCurrentIndex + 1) + "/" + photoList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mPageTv.setText((mCurrentIndex + 1) + "/" + photoList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R2.id.page_close)
    public void onCLickClose() {
        finish();
    }

}
