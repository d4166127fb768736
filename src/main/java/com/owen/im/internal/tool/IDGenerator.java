package com.owen.im.internal.tool;

import java.util.UUID;

/**
 * describe：生成唯一ID
 */
public class IDGenerator  {

    /**
     * 生成一个新的uuid
     *
     * @return uuid, 小写
     */
    public static String newUuid() {
        return UUID.randomUUID().toString().toLowerCase();
    }

    /**
     * 生成消息id
     * 去掉横线的uuid 32位 + 13位时间戳
     * @return
     */
    public static String generateMsgId(){
        // The 32 hex characters of the uuid come first, followed by the millisecond time as plain
        // digits, so the length follows the digit count of the time.
        return String.format("%s%s",newUuid().replace("-",""),System.currentTimeMillis());
    }

}
