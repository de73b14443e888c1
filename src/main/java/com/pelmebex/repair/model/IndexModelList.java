package com.pelmebex.repair.model;

import java.util.List;

/**
 * Index page payload: banners, store list, notice, and service phone. Any part may be null if it
 * is absent.
 */
public class IndexModelList {
    private List<IndexBanner> banner;
    private List<IndexModel> list;
    private IndexNotice notice;
    private String service_telphone;

    public List<IndexBanner> getBanner() {
        return banner;
    }

    public List<IndexModel> getList() {
        return list;
    }

    public IndexNotice getNotice() {
        return notice;
    }

    public String getService_telphone() {
        return service_telphone;
    }

    public void setBanner(List<IndexBanner> banner) {
        this.banner = banner;
    }

    public void setList(List<IndexModel> list) {
        this.list = list;
    }

    public void setNotice(IndexNotice notice) {
        this.notice = notice;
    }

    public void setService_telphone(String service_telphone) {
        this.service_telphone = service_telphone;
    }
}
