/*
 * Response of the ad/info request: the source number of the served ad and a request token, which
 * ADApi's exposure, click, error and playback-complete reports send back.
 */
package com.zh.pocket.http.bean.response;

/**
 * @FileName: com.zh.pocket.http.bean.response.ADInfoBean
 */
public class ADInfoBean {

    /**
     * 请求token
     */
    private String request_token;
    /**
     * 广告来源
     */
    private int source;

    public String getRequest_token() {
        return request_token;
    }

    public int getSource() {
        return source;
    }

    public void setRequest_token(String request_token) {
        this.request_token = request_token;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
