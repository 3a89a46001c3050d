/*
 * Tests the address-book list screen. It covers search filtering and handing a tapped row back as
 * SELECT_ADDRESS, loading further pages as the list scrolls, and a load-more that fails while the
 * server is shut down. It also covers deleting an entry after a confirm dialog and the empty view
 * that follows. Data is set up by saving addresses straight to the server through call before the
 * screen opens, and openBook must run before list() and rows() are used.
 */
package com.elrara.entry;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.elrara.R;
import com.zalvora.comm.bean.AddressBean;
import com.zalvora.router.MappingPath;
import com.zalvora.view.ErrorLoadView;
import com.zalvora.view.dialog.CommonDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AddressBookManagerActivityTest extends AddressTest {
    private AddressBookManagerActivity book;

    private RecyclerView list() {
        return book.getVBinding().rvContent;
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<AddressBean, ?> rows() {
        return (BaseQuickAdapter<AddressBean, ?>) list().getAdapter();
    }

    private void openBook() throws Exception {
        book = open(MappingPath.Path.addressBook, null);
    }

    /** The confirm dialog the screen shows last. */
    static CommonDialog confirm() {
        return (CommonDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonDialog)
                .reduce((a, b) -> b).get();
    }

    @Test
    public void searchingFindsAnAddressAndATapHandsItBack() throws Exception {
        login(DRIVER);
        openBook();
        until(() -> rows().getData().size() == 3);
        // Typing filters DRIVER's three entries down to the one that matches "张江".
        book.getVBinding().etSearch.setText("张江");
        until(() -> rows().getData().size() == 1);
        View row = row(list(), 0);
        assertEquals("张江高科园区(5号楼)", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("吴女士", ((TextView) row.findViewById(R.id.tv_contact_name)).getText().toString());
        // Tapping a row finishes the screen with RESULT_OK and the chosen AddressBean.
        tap(row);
        assertTrue(book.isFinishing());
        assertEquals(RESULT_OK, shadowOf(book).getResultCode());
        AddressBean picked = shadowOf(book).getResultIntent().getParcelableExtra("SELECT_ADDRESS");
        assertEquals("A2", picked.getId());
    }

    @Test
    public void loadMoreAfterTheTwoFirstPageLoadsBringsPageTwo() throws Exception {
        login(DRIVER);
        // Saves 42 addresses named 仓库1 to 仓库42, so the first page of 20 leaves more to load.
        for (int i = 1; i <= 42; i++) call("user/address/save", "{\"name\":\"仓库" + i + "\",\"location\":\"121.47,31.23\"}");
        openBook();
        until(() -> rows().getData().size() == 20);
        // Scrolling to the last row triggers load-more, which appends the second page of 20.
        list().scrollToPosition(rows().getItemCount() - 1);
        untilEquals(40, () -> rows().getData().size());
        // The newest entry comes first: page one holds 仓库42 down to 仓库23, so index 20 is 仓库22 and
        // index 39 is 仓库3.
        assertEquals("仓库22", rows().getData().get(20).getName());
        assertEquals("仓库3", rows().getData().get(39).getName());
    }

    @Test
    public void aLoadMoreThatCannotReachTheServerFailsSoItCanBeRetried() throws Exception {
        login("13700137000");
        // Exactly one full page of 20 is saved, so reaching the end of the list asks for a second
        // page.
        for (int i = 1; i <= 20; i++) call("user/address/save", "{\"name\":\"仓库" + i + "\",\"location\":\"121.47,31.23\"}");
        openBook();
        until(() -> rows().getData().size() == 20);
        // With the server shut down the page-two request cannot succeed, and the Fail status is
        // what lets the load-more be tried again.
        server.shutdown();
        list().scrollToPosition(rows().getItemCount() - 1);
        until(() -> rows().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
    }

    @Test
    public void deleteAsksFirstAndAnEmptyBookSaysSo() throws Exception {
        login("13700137000");
        call("user/address/save", "{\"name\":\"人民广场\",\"location\":\"121.4737,31.2304\"}");
        openBook();
        until(() -> rows().getData().size() == 1);
        tap(row(list(), 0).findViewById(R.id.btn_delete));
        CommonDialog dialog = confirm();
        assertEquals("确定要删除该地址吗", dialog.getMessage());
        // Cancelling closes the dialog and keeps the single row.
        tap(dialog.findViewById(com.zalvora.R.id.negtive));
        assertFalse(dialog.isShowing());
        assertEquals(1, rows().getData().size());

        tap(row(list(), 0).findViewById(R.id.btn_delete));
        tap(confirm().findViewById(com.zalvora.R.id.positive));
        // After the delete is confirmed the list is empty and shows its empty view with the
        // no-address text; the server's list is empty too.
        until(() -> rows().getData().isEmpty() && rows().hasEmptyView());
        assertEquals("暂无地址，请添加地址", ((ErrorLoadView) rows().getEmptyLayout().getChildAt(0)).getErrorText());
        assertTrue(call("user/address/list", "{\"page\":\"1\"}").contains("\"list\":[]"));
    }
}
