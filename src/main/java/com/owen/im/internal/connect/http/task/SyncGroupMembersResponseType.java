package com.owen.im.internal.connect.http.task;

import com.google.gson.reflect.TypeToken;
import com.owen.im.internal.connect.http.api.SyncGroupMembersApi;

//传递接口内部的响应类型
class SyncGroupMembersResponseType extends TypeToken<SyncGroupMembersApi.Response> {
}
