package com.obsarex.call.entity

import android.view.TextureView
import com.blankj.utilcode.util.Utils

/**
 * A member of the current call. Members are the same when their ids are (so a list holds each user
 * once). Status: 1 waiting, 2 in the room (stream arrived), 3 video muted, 4 left on timeout,
 * 5 left.
 */
class CallMemberExEntity(val id: String, val name: String?, val avatar: String?, var status: Int = 1) {

    /**
     * The view this member's video is drawn in, made on first use.
     */
    val videoTextureRenderer: TextureView by lazy { TextureView(Utils.getApp()) }

    override fun equals(other: Any?): Boolean {
        return other is CallMemberExEntity && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
