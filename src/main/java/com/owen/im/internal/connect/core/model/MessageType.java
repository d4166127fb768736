package com.owen.im.internal.connect.core.model;

public interface MessageType {
    int TYPE_TEXT = 0; //文本消息
    int TYPE_IMAGE = 1; //图片消息
    int TYPE_VIDEO = 2; //视频消息
    int TYPE_GEO = 3; //地理位置消息
    int TYPE_VOICE = 4; //语音消息
    int TYPE_FILE = 5; //文件消息
    int TYPE_CARD = 6; //名片消息
    int TYPE_SHARK_URL = 7; //晃一晃链接
    int TYPE_BACK = 8;// 消息撤回
    int TYPE_DEL = 9;// 消息删除
    int TYPE_AT = 10;
    int TYPE_CUSTOM = 11;// 用户的自定义消息类型
    int TYPE_STICKERS = 12;//贴纸
    int TYPE_HAVE_READ = 13;// 已读回执
    /**
     * Code 14 is not assigned: 15 follows 13.
     */
    int TYPE_BILATERAL_DEL = 15;// 双向删除
    int TYPE_GROUP_NOTICE = 16;// 群公告消息
    int TYPE_GROUP_SHOCK = 17;// 群闪动
    int TYPE_FORWARD = 18;// 转发消息
    int TYPE_SYSTEM = 19;// 系统消息
    int TYPE_NET_CALL = 20;// 网络电话与视频
    int TYPE_STICKERS_GAME = 21;

	/**
	 * The codes 500, 100 and -1 lie outside the 0–21 run and must not be taken as its upper bound.
	 */
	int TYPE_QUOTE = 500;// 消息引用

    int TYPE_SERVER = 100;// 服务器消息

    int TYPE_UNDIFINE = -1;// 未定义类型

    /**
     * This is a string marker, not an int type code.
     */
    String TYPE_MULTY_POST_READ = "multi_post_send";

}
