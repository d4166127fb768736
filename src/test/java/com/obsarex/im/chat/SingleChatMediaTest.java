package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.obsarex.base.Touch;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.view.ChatBottomBar;
import com.obsarex.im.chat.viewholder.MessageCardHolder;
import com.obsarex.im.chat.viewholder.MessageFileHolder;
import com.obsarex.im.chat.viewholder.MessageGameStickersHolder;
import com.obsarex.im.chat.viewholder.MessageImageHolder;
import com.obsarex.im.chat.viewholder.MessageStickersHolder;
import com.obsarex.im.chat.viewholder.MessageVideoHolder;
import com.obsarex.im.chat.viewholder.MessageVoiceHolder;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVoiceContent;
import com.owen.im.proto.message.CardMessage;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.FileMessage;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.ImageMessage;
import com.owen.im.proto.message.StickersMessage;
import com.owen.im.proto.message.VideoMessage;
import com.owen.im.proto.message.VoiceMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.Store;
import server.routes.GRoutes;
import server.routes.HRoutes;
import server.routes.IRoutes;

/** G1: one-to-one chat media: voice, image, video, file and sticker reach the server (files through the file server), each kind from Bob shows in its row, a message is collected. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatMediaTest extends ChatTestBase {

    private SingleChatActivity chat;
    private String bob;

    @Before
    public void openBob() throws Exception {
        useFileServer();
        connect();
        bob = server.store().userByName("bob").uid;
        chat = open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", bob).putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
    }

    @After
    public void closeChat() {
        close(chat);
    }

    /** A small file as the picker, recorder or file list hands it over (the device reads a 2 s duration from it). */
    private static File write(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        return file;
    }

    /** The message the server stored from Alice to Bob. */
    private IMChatMessage stored() throws Exception {
        await(() -> !server.store().messages().isEmpty());
        IMChatMessage m = server.store().messages().get(0).chat;
        assertEquals(user.uid, m.getFrom());
        assertEquals(bob, m.getTo());
        return m;
    }

    /** The URL in the message is a file the file server keeps with the content sent. */
    private void assertUploaded(String url, String content) {
        assertTrue(url, url.startsWith(server.baseUrl() + "/"));
        assertEquals(content, new String(HRoutes.files(server.store()).get(url.substring(server.baseUrl().length() + 1))));
    }

    private ArrayList<LocalMedia> picked(File file, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setMimeType(mimeType);
        media.setRealPath(file.getPath());
        return new ArrayList<>(Collections.singletonList(media));
    }

    @Test
    public void sendVoice() throws Exception {
        chat.mBinding.chatBottomBar.callback.onAudioRecorded(write("rec.amr", "voice").getPath());   // the record button's recorder (a device) hands its file
        IMChatMessage m = stored();
        assertEquals(IMChatMessage.MessageType.VoiceMessage, m.getMType());
        assertUploaded(m.getVoiceMessage().getName(), "voice");
        assertEquals(2, m.getVoiceMessage().getLength());
    }

    /** The device's microphone: what the recorder heard is in its file once stopped (2 s, as the device reads it back). */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                write(new File(getOutputPath()).getName(), "recorded");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The microphone tapped, the record button held until the panel's timer shows a second: the server gets the voice and keeps it for Bob. */
    @Test
    @Config(shadows = Microphone.class)
    public void recordsVoiceFromPanel() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Touch.tap(chat.findViewById(R.id.bottom_send_audio));
        ChatBottomBar bar = chat.mBinding.chatBottomBar;
        await(() -> bar.recordButton != null && bar.recordButton.isShown());
        Touch.holdUntil(bar.recordButton, () -> bar.voiceLengthTv.getText().toString().endsWith(":01"));
        IMChatMessage m = stored();
        assertEquals(IMChatMessage.MessageType.VoiceMessage, m.getMType());
        assertUploaded(m.getVoiceMessage().getName(), "recorded");
        await(() -> !server.store().undelivered(bob).isEmpty());   // kept for Bob, who is offline
        assertEquals(m.getSMsgId(), server.store().undelivered(bob).get(0).getChatMessage().getSMsgId());
    }

    @Test
    public void sendImage() throws Exception {
        chat.sendSelectedMedia(picked(write("photo.png", "picture"), "image/png"));   // what the album picker (PictureSelector, the device's gallery) hands
        IMChatMessage m = stored();
        assertEquals(IMChatMessage.MessageType.ImageMessage, m.getMType());
        assertUploaded(m.getImageMessage().getName(), "picture");
        // the row turns sent once the server answered
        await(() -> chat.chatAdapter.getData().get(0).getsMsgId() != null);
        assertEquals(m.getSMsgId(), chat.chatAdapter.getData().get(0).getsMsgId());
    }

    /** The server set by enterprise code, whose server list gives the file server as https: an image sent goes up over TLS and reaches Bob's app. */
    @Test
    public void sendImageWithEnterpriseCode() throws Exception {
        com.obsarex.base.ETestSupport.pointNavigationAt(server);
        com.obsarex.login.activity.UrlSettingActivity setting = open(com.obsarex.login.activity.UrlSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.obsarex.login.activity.UrlSettingActivity.class));
        setting.mBinding.et.setText("northwind7");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the user reads the screen: the scroll its layout starts has ended
        com.obsarex.base.Touch.tap(setting.mBinding.sure);
        await(setting::isFinishing);
        com.obsarex.im.AppLogin.Client bobsApp = new com.obsarex.im.AppLogin.Client(server, "bob");
        try {
            chat.sendSelectedMedia(picked(write("photo.png", "picture"), "image/png"));   // as the album picker hands it
            IMChatMessage m = stored();
            assertUploaded(m.getImageMessage().getName(), "picture");
            await(() -> !bobsApp.core.getDbManager().getMessageDao().getMsgList(user.uid, 10).isEmpty());
            assertEquals(m.getSMsgId(), bobsApp.core.getDbManager().getMessageDao().getMsgList(user.uid, 10).get(0).getsMsgId());
        } finally {
            bobsApp.core.getImClient().close();
            com.obsarex.base.racing.enterprise.EnterpriseManagerEX.getInstance().reset();   // its network checks of this server stop, as when the app leaves it
        }
    }

    @Test
    public void sendVideo() throws Exception {
        File video = write("clip.mp4", "movie");
        // the device's decoder gives a first frame for the cover
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        chat.sendSelectedMedia(picked(video, "video/mp4"));   // as the album picker hands it
        IMChatMessage m = stored();
        assertEquals(IMChatMessage.MessageType.VideoMessage, m.getMType());
        assertUploaded(m.getVideoMessage().getName(), "movie");
        String cover = m.getVideoMessage().getCImg();   // the cover went to the file server too
        assertTrue(cover, cover.startsWith(server.baseUrl() + "/") && HRoutes.files(server.store()).containsKey(cover.substring(server.baseUrl().length() + 1)));
    }

    @Test
    public void sendFile() throws Exception {
        Intent data = new Intent().putStringArrayListExtra("pathList",
                new ArrayList<>(Collections.singletonList(write("notes.txt", "minutes").getPath())));
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.menuFileIv);   // the bottom bar's file entry opens the picker
        await(() -> org.robolectric.Shadows.shadowOf(chat).peekNextStartedActivityForResult() != null);
        Intent pick = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, data);   // what FileSelectorActivity returns
        IMChatMessage m = stored();
        assertEquals(IMChatMessage.MessageType.FileMessage, m.getMType());
        assertEquals("notes.txt", m.getFileMessage().getName());
        assertEquals(7, m.getFileMessage().getSize());
        assertUploaded(m.getFileMessage().getPath(), "minutes");
    }

    @Test
    public void sendSticker() throws Exception {
        // a package Alice added from the sticker mall, as the server keeps it: its page of the emoji panel shows its sticker
        java.util.Map<String, Object> smile = new java.util.HashMap<>(java.util.Map.of("packageId", "p1", "stickerId", "s1", "name", "smile",
                "url", server.baseUrl() + "/stickers/s1.png", "thumbnailUrl", server.baseUrl() + "/stickers/s1_t.png", "width", 64, "height", 64));
        GRoutes.stickerSets(server.store()).add(new java.util.HashMap<>(java.util.Map.of("id", "p1", "name", "Smiles", "title", "Smiles",
                "iconUrl", "", "stickers", Collections.singletonList(smile))));
        GRoutes.usedSets(server.store(), user.uid).add("p1");
        com.obsarex.im.chat.view.ChatBottomBar bar = chat.mBinding.chatBottomBar;
        com.obsarex.base.Touch.tap(bar.findViewById(com.obsarex.im.chat.R.id.bottom_emoji_iv));
        await(() -> bar.emojiNavRv != null && bar.emojiNavRv.getAdapter().getItemCount() == 3);
        com.obsarex.base.Touch.tap(row(bar.emojiNavRv, 2));   // the package's page
        await(() -> bar.emojiFragmentAdapter.bigEmojiFragments != null && bar.emojiFragmentAdapter.bigEmojiFragments.get(2) != null
                && bar.emojiFragmentAdapter.bigEmojiFragments.get(2).stickersAdapter.getData().size() == 1);
        com.obsarex.base.Touch.tap(row(bar.emojiFragmentAdapter.bigEmojiFragments.get(2).binding.rv, 0));
        IMChatMessage m = stored();
        assertEquals(IMChatMessage.MessageType.StickersMessage, m.getMType());
        assertEquals("s1", m.getStickersMessage().getId());
        assertEquals(server.baseUrl() + "/stickers/s1.png", m.getStickersMessage().getImg());
        assertEquals(64, m.getStickersMessage().getWidth());
    }

    /** A message from Bob as the server relays it. */
    private void fromBob(IMChatMessage.Builder message) {
        IMChatMessage chat = message.setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(bob).setNick("Bob")
                .setTo(user.uid).setToUid(user.uid).setCType(ChatType.SingleChat).setSendTime(System.currentTimeMillis()).build();
        server.store().addMessage(chat);
        server.sendTo(user.uid, IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(chat).build());
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = chat.mBinding.rvMsgData;
        return list.getChildViewHolder(row(list, position));
    }

    @Test
    public void receivesMedia() throws Exception {
        String carol = server.store().userByName("carol").uid;
        String url = server.baseUrl() + "/im/1/";
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.ImageMessage)
                .setImageMessage(ImageMessage.newBuilder().setName(url + "sea.png").setWidth(40).setHeight(30)));
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.VideoMessage)
                .setVideoMessage(VideoMessage.newBuilder().setName(url + "sea.mp4").setCImg(url + "sea.jpg").setLength(3)));
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.VoiceMessage)
                .setVoiceMessage(VoiceMessage.newBuilder().setName(url + "hi.amr").setLength(2)));
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.FileMessage)
                .setFileMessage(FileMessage.newBuilder().setPath(url + "plan.txt").setName("plan.txt").setSize(8)));
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.StickersMessage)
                .setStickersMessage(StickersMessage.newBuilder().setId("s1").setImg(url + "s1.png").setWidth(64).setHeight(64)));
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.CardMessage)
                .setCardMessage(CardMessage.newBuilder().setUserId(carol).setNickName("Carol").setHeadPicUrl("")));
        await(() -> chat.chatAdapter.getItemCount() == 6);
        Class<?>[] rows = {MessageImageHolder.class, MessageVideoHolder.class, MessageVoiceHolder.class,
                MessageFileHolder.class, MessageStickersHolder.class, MessageCardHolder.class};
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], row(i).getClass());
        assertEquals("Carol", ((MessageCardHolder) row(5)).cardTitleView.getText().toString());
    }

    /** Bob throws a die: its row plays the dice, and the chat stays open once the throw is shown (3.1 s on). */
    @Test
    public void receivesGameSticker() throws Exception {
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.GameStickersMessage)
                .setGameStickersMessage(com.owen.im.proto.message.GameStickersMessage.newBuilder().setType(2).setResult("3").setExt("-1")));
        await(() -> chat.chatAdapter.getItemCount() == 1);
        assertTrue(((MessageGameStickersHolder) row(0)).stickerImage.getBackground() instanceof android.graphics.drawable.AnimationDrawable);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(chat.isFinishing());
        assertEquals(MessageGameStickersHolder.class, row(0).getClass());
    }

    /**
     * Alice taps the dice tile of the liked-stickers page: the die goes out with its type and the result thrown; read back
     * from the server's history (on another phone: the chat's messages not kept here), it settles on that face.
     */
    @Test
    public void sendGameSticker() throws Exception {
        com.obsarex.im.chat.view.ChatBottomBar bar = chat.mBinding.chatBottomBar;
        com.obsarex.base.Touch.tap(bar.findViewById(com.obsarex.im.chat.R.id.bottom_emoji_iv));
        await(() -> bar.emojiNavRv != null && bar.emojiNavRv.getAdapter().getItemCount() > 1);
        com.obsarex.base.Touch.tap(row(bar.emojiNavRv, 1));   // the liked-stickers page
        await(() -> bar.emojiFragmentAdapter.likeEmojiFragment != null && bar.emojiFragmentAdapter.likeEmojiFragment.adapter.getData().size() == 3);
        com.obsarex.im.chat.fragment.LikeEmojiFragment page = bar.emojiFragmentAdapter.likeEmojiFragment;
        int dice = page.adapter.getData().indexOf(page.adapter.getData().stream().filter(b -> "-10002".equals(b.getId())).findFirst().get());
        com.obsarex.base.Touch.tap(row(page.binding.rv, dice));
        IMChatMessage m = stored();
        assertEquals(IMChatMessage.MessageType.GameStickersMessage, m.getMType());
        assertEquals(2, m.getGameStickersMessage().getType());
        assertTrue(m.getGameStickersMessage().getResult(), m.getGameStickersMessage().getResult().matches("[1-6]"));
        close(chat);
        com.owen.im.OIM.getInstance().imCore.getDbManager().getMessageDao().deleteAllMsg(bob);
        openBob();
        await(() -> chat.chatAdapter.getItemCount() == 1);
        await(() -> ((MessageGameStickersHolder) row(0)).stickerImage.getDrawable() != null);   // the roll lasts 3.1 s
        assertEquals(MessageGameStickersHolder.diceResIds[Integer.parseInt(m.getGameStickersMessage().getResult()) - 1],
                org.robolectric.Shadows.shadowOf(((MessageGameStickersHolder) row(0)).stickerImage.getDrawable()).getCreatedFromResId());
    }

    /** An emoji tapped, the chat opened again and another one tapped: the recent row grows and the all-emoji title stays below it. */
    @Test
    public void recentEmojisGrow() throws Exception {
        for (int cell : new int[]{10, 12}) {
            com.obsarex.im.chat.view.ChatBottomBar bar = chat.mBinding.chatBottomBar;
            com.obsarex.base.Touch.tap(bar.findViewById(com.obsarex.im.chat.R.id.bottom_emoji_iv));
            await(() -> bar.emojiFragmentAdapter != null && bar.emojiFragmentAdapter.emojiFragment != null
                    && bar.emojiFragmentAdapter.emojiFragment.emojiList.size() > cell);
            com.obsarex.base.Touch.tap(row(bar.emojiFragmentAdapter.emojiFragment.binding.rvContent, cell));
            if (cell == 10) {
                close(chat);
                openBob();
            }
        }
        com.obsarex.base.Touch.word(chat, chat.getString(com.obsarex.im.chat.R.string.chat_all_emoticons));
    }

    /** Bob's dice rolls, then settles on its result (the row's played mark). */
    @Test
    public void receivedGameStickerSettles() throws Exception {
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.GameStickersMessage)
                .setGameStickersMessage(com.owen.im.proto.message.GameStickersMessage.newBuilder().setType(2).setResult("4")));
        await(() -> chat.chatAdapter.getItemCount() == 1);
        java.util.function.Supplier<android.graphics.drawable.Drawable> shown = () -> ((MessageGameStickersHolder) row(0)).stickerImage.getDrawable();
        await(() -> shown.get() != null);   // the roll lasts 3.1 s
        assertTrue("the dice settles on its result", shown.get() != null);
        assertEquals(com.obsarex.im.chat.R.drawable.dice_4, org.robolectric.Shadows.shadowOf(shown.get()).getCreatedFromResId());
    }

    /** D4: Bob sends a picture, plain and as the app encrypts it (XORCipherUtil); each row shows the picture decoded through ImageLoader. */
    @Test
    public void receivedPicturesShow() throws Exception {
        com.obsarex.base.utils.ThirdPartHttpsUtil.register();   // as SplashActivity at the start
        com.dradario.network.https.HttpsManager.getInstance().initRemoteCertificate();   // as the start's racing: Glide loads through the app's loader
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);   // a device's decoder makes no picture of other bytes
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random noise = new java.util.Random(7);   // a few KB: the app encrypts files past 384 bytes only
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) image.setRGB(x, y, noise.nextInt());
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.png");
        Files.write(plain.toPath(), png.toByteArray());
        String[] urls = {com.obsarex.im.AppLogin.upload(server, "sea.png", png.toByteArray()),
                com.obsarex.im.AppLogin.upload(server, "sea-x.png", com.obsarex.jimsdk.utils.XORCipherUtil.xorEncryptFileBytes(plain))};
        for (String url : urls) {
            fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.ImageMessage)
                    .setImageMessage(ImageMessage.newBuilder().setName(url).setWidth(40).setHeight(30)));
        }
        await(() -> chat.chatAdapter.getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            android.widget.ImageView picture = ((MessageImageHolder) row(i)).imageView;
            await(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            assertTrue(urls[i], picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        }
    }

    /** A received voice is played from its bubble (the device's player as Robolectric gives it) and is read once it ends. */
    @Test
    public void playsReceivedVoice() throws Exception {
        String url = server.baseUrl() + "/im/1/hi.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        fromBob(IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.VoiceMessage)
                .setVoiceMessage(VoiceMessage.newBuilder().setName(url).setLength(2)));
        await(() -> chat.chatAdapter.getItemCount() == 1);
        MessageModel voice = chat.chatAdapter.getData().get(0);
        com.obsarex.base.Touch.tap(((MessageVoiceHolder) row(0)).clickArea);
        assertTrue(((MsgVoiceContent) voice.getMessageTypeBaseModel()).isPlay());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(((MsgVoiceContent) voice.getMessageTypeBaseModel()).isPlay());
        assertTrue(voice.isRead());
    }

    @Test
    public void collectMessage() throws Exception {
        chat.mBinding.chatBottomBar.getInput().setText("keep this");
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv));
        String sMsgId = stored().getSMsgId();
        await(() -> sMsgId.equals(chat.chatAdapter.getData().get(0).getsMsgId()));
        tap(longPress(chat, 0), 294);   // the message menu's collect
        await(() -> !IRoutes.collects(server.store(), user.uid).isEmpty());
        IRoutes.Collect c = IRoutes.collects(server.store(), user.uid).get(0);
        assertEquals(user.uid, c.fromUid);
        assertEquals("{\"content\":\"keep this\"}", c.body);
    }
}
