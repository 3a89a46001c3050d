package com.zalvora.base.data;

import java.util.ArrayList;

public class BasePageList<T> {

    public ArrayList<T> list;
    public long totalCount;
    public int totalPage;
    public int currPage;
    public int pageSize;

    public int _loadMoreStatus= LoadMoreStatus.LoadMoreStatus_complete;
    /**
     * Moves the status to end once currPage has reached totalPage and never resets it to complete.
     */
    public void checkLoadMoreStatus(){
        //如果 currPage >= totalPage 说明数据加载完毕了
        if(currPage >= totalPage){
            _loadMoreStatus = LoadMoreStatus.LoadMoreStatus_end;
        }
    }
}
