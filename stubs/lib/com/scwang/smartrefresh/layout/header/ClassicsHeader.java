// Stand-in for SmartRefreshLayout 1.x (not served / cannot run here): the default header, a line of text that follows the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class ClassicsHeader extends InternalAbstract {
    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only the title line is built; the library's header also shows an arrow, a progress icon
        // and a last-update time.
        title = new TextView(context);
        title.setText("下拉可以刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(title, lp);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                title.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                title.setText("释放立即刷新");
                break;
            case RefreshReleased:
            case Refreshing:
                title.setText("正在刷新...");
                break;
            case RefreshFinish:
                title.setText("刷新完成");
                break;
        }
    }
}
