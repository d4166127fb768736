package com.obsarex.call.activityex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsarex.base.utils.IntentUtil
import com.obsarex.call.CallManager
import com.obsarex.call.R
import com.obsarex.call.databinding.ItemCallGroupMemberBinding
import com.obsarex.call.util.removeSelfFromParent
import com.obsarex.jimsdk.imageloader.ImageLoader

/**
 * The members of the group call (CallManager.callMembers). In a video call a member whose stream
 * is in the room (status 2) shows its video, the others their avatar and name.
 */
class CallGroupMemberAdapter(private val isVideo: Boolean) : RecyclerView.Adapter<CallGroupMemberAdapter.Holder>() {

    class Holder(val binding: ItemCallGroupMemberBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemCallGroupMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = CallManager.callMembers.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = CallManager.callMembers[position]
        val binding = holder.binding
        binding.tvName.text = member.name ?: ""
        ImageLoader.getInstance().loadUrl(member.avatar ?: "").setPlaceholderRes(R.drawable.default_avatar)
            .setErrorRes(R.drawable.default_avatar).into(binding.ivHead)
        binding.renderer.removeAllViews()
        if (isVideo && member.status == 2) {
            member.videoTextureRenderer.removeSelfFromParent()
            binding.renderer.addView(member.videoTextureRenderer)
            binding.areaUserInfo.visibility = View.INVISIBLE
        } else {
            binding.areaUserInfo.visibility = View.VISIBLE
        }
    }
}

/**
 * Opens the contact picker to invite more group members into this call; the picker hands the
 * choice to CallAbilityManager.inviteCallMembers.
 */
fun startAddCallMembers(context: Context) {
    val intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactRemoveActivity")
    intent.putExtra("mChatId", CallManager.chatId)
    intent.putExtra("mCallId", CallManager.callId)
    intent.putExtra("isGroupCall", true)
    intent.putExtra("isGroupCallVideo", CallManager.isVideo())
    intent.putExtra("isGroupCallAddMember", true)
    intent.putStringArrayListExtra("invitedContactIds", ArrayList(CallManager.callMembers.map { it.id }))
    context.startActivity(intent)
}
