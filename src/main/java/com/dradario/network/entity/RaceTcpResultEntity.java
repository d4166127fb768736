/*
 * Carries one url and a list of urls behind plain accessors; toString writes the url as quoted
 * text and hands the list to JsonHelper.toJsonStringArray.
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;

import java.util.List;

public class RaceTcpResultEntity {
   private String url;
   private List<String> urlList;

   public RaceTcpResultEntity() {
   }

   public String getUrl() {
      return this.url;
   }

   public List<String> getUrlList() {
      return this.urlList;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public void setUrlList(List<String> urlList) {
      this.urlList = urlList;
   }

   public String toString() {
      StringBuilder sb = new StringBuilder(256);
      sb.append("{");
      sb.append("\"@class\":").append("\"RaceTcpResultEntity\"");
      // A null url is written as the quoted text "null".
      sb.append(",\"url\":\"").append(this.url).append("\"");
      sb.append(",\"urlList\":").append(JsonHelper.toJsonStringArray(this.urlList));
      sb.append("}");
      return sb.toString();
   }
}
