/*
 * Entry point for group chat operations: each public method wraps its arguments in a Runnable task
 * and hands it to the shared common thread pool, returning at once. Results never come back as
 * return values. They reach the caller only through the listener passed in, which the notice
 * delete and modify tasks call on the UI thread.
 */
package com.obsarex.im.chat.utils;

import com.obsarex.im.chat.task.GroupGetChatCallTask;
import com.obsarex.im.chat.task.GroupGetForbidTask;
import com.obsarex.im.chat.task.GroupNoticeCreateTask;
import com.obsarex.im.chat.task.GroupNoticeDeleteTask;
import com.obsarex.im.chat.task.GroupNoticeModifyTask;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupGetChatCallListener;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupGetForbidListener;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupNoticeCreateListener;
import com.owen.im.manager.ThreadManager;
import com.owen.im.callback.interfaces.GroupOperateListener;

/**
 * @Description: 处理业务的工具类控制
 */
public class ChatBusinessTaskUtils {
    public static ChatBusinessTaskUtils instance;
    /**
     * Creates one shared instance on first use. It holds no state, so each method just builds and
     * submits a new task.
     */
    public static ChatBusinessTaskUtils getInstance(){
        if(instance==null){
            synchronized (ChatBusinessTaskUtils.class){
                instance=new ChatBusinessTaskUtils();
            }
        }
        return instance;
    }

    //获取群禁言状态
    public void getGroupForbid(String groupId, GroupGetForbidListener listener){
        ThreadManager.getCommonThreadPool().execute(new GroupGetForbidTask(groupId,listener));
    }

    //获取群音视频通话信息
    public void getGroupChatCall(String groupId, boolean iphone, GroupGetChatCallListener listener){
        ThreadManager.getCommonThreadPool().execute(new GroupGetChatCallTask(groupId, iphone,listener));
    }

    //创建群公告
    public void createGroupNotice(String groupId, String title, String content, boolean pinned, boolean notifyMembers, GroupNoticeCreateListener listener){
        // This method takes title before content, while modifyGroupNotice takes content before
        // title. Each forwards its values in the order its own task's constructor expects.
        ThreadManager.getCommonThreadPool().execute(new GroupNoticeCreateTask(groupId,title,content,pinned,notifyMembers,listener));
    }
    //删除群公告
    public void deleteGroupNotice(String groupId,String noticeId,GroupOperateListener listener){
        ThreadManager.getCommonThreadPool().execute(new GroupNoticeDeleteTask(groupId,noticeId,listener));
    }

    //修改群公告
    public void modifyGroupNotice(String groupId, String noticeId, String content, String title, boolean pinned, boolean notifyMembers, GroupOperateListener listener){
        ThreadManager.getCommonThreadPool().execute(new GroupNoticeModifyTask(groupId, noticeId, content, title, pinned, notifyMembers,listener));
    }
}
