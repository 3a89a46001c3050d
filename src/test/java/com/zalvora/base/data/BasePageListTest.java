/*
 * Checks that checkLoadMoreStatus reports complete, meaning more pages remain, while currPage is
 * below totalPage, and end once it reaches totalPage.
 */
package com.zalvora.base.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BasePageListTest {
    @Test
    public void loadMoreEndsOnlyAtTheLastPage() {
        BasePageList<String> page = new BasePageList<>();
        page.totalPage = 3;
        page.currPage = 1;
        // Page 1 of 3, so loading may continue.
        page.checkLoadMoreStatus();
        assertEquals(LoadMoreStatus.LoadMoreStatus_complete, page._loadMoreStatus);
        page.currPage = 3;
        page.checkLoadMoreStatus();
        assertEquals(LoadMoreStatus.LoadMoreStatus_end, page._loadMoreStatus);
    }
}
