/*
 * Turns queued upload tasks into an ordered stream on a caller-supplied output queue, running as a
 * single consumer loop. Callers add tasks with enqueueTask; run takes them one at a time and, for
 * image messages, first asks ImageSaveUtil for a thumbnail, whose callback puts a derived
 * thumbnail task on the output queue. The shared thumbnailLatch links that callback to the loop,
 * so an image's thumbnail task is always queued before its original. Other message types pass
 * straight through.
 */
package com.obsarex.base.message;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgImageContent;
import com.obsarex.mediapick.ImageSaveUtil;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadProductThread implements Runnable {

    public BlockingQueue<UploadTask> taskQueue = new LinkedBlockingQueue<>();

    public BlockingQueue<UploadTask> outputQueue;

    public CountDownLatch thumbnailLatch;


    /**
     * The output queue belongs to the caller, who consumes the dispatched tasks; this class only
     * puts into it.
     */
    public UploadProductThread(BlockingQueue<UploadTask> queue) {
        this.outputQueue = queue;
    }

    public void enqueueTask(UploadTask task) {
        if (task == null) {
            return;
        }
        try {
            // The task queue is unbounded, so put normally returns at once; if interrupted, the
            // task is dropped and the interrupt flag is restored.
            this.taskQueue.put(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public final void dispatchTask(UploadTask task) {
        if (task == null) {
            return;
        }
        String info = "add         添加待上传任务到队列中，path:%s,  type:%s,  tag:%s,   当前线程：%s";
        String msg = String.format(info, task.getPath(), task.getType(), task.getTag(), Thread.currentThread().getName());

        try {
            this.outputQueue.put(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public final void onThumbnailGenerated(UploadTask originalTask, String localPath, String thumbPath) {
        try {
            // 生成的缩略图 path
            if (!TextUtils.isEmpty(thumbPath)) {
                // Copies type and model and derives the tag, so tag "a1" becomes "a1-thumbnail";
                // an empty thumbPath queues nothing.
                UploadTask thumbnailTask = new UploadTask(thumbPath, originalTask.getType(), originalTask.getTag() + "-thumbnail", originalTask.getModel());
                dispatchTask(thumbnailTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Counting down in finally releases the waiting loop even when building or queuing the
            // thumbnail task throws.
            if (thumbnailLatch != null) {
                thumbnailLatch.countDown();
            }
        }

    }

    @Override
    public void run() {
        while (true) {
            try {
                // 阻塞，直到队列中出现新的元素
                UploadTask originalTask = taskQueue.take();
                //只有图片类型才生成封面文件
                thumbnailLatch = null;
                if (originalTask.getModel().getMessageTypeBaseModel() instanceof MsgImageContent) {
                    thumbnailLatch = new CountDownLatch(1);
                    // 带封面文件的情况，必须等待 thumbPath 生成后再分发
                    ImageSaveUtil.generateThumbnail(Utils.getApp(), new File(originalTask.getPath()), (localPath, thumbPath) -> onThumbnailGenerated(originalTask, localPath, thumbPath));
                }
                if (thumbnailLatch != null) {
                    // Blocks until the thumbnail callback counts down, which keeps the thumbnail
                    // task ahead of the original.
                    thumbnailLatch.await();
                }
                //分发原始文件
                dispatchTask(originalTask);
            } catch (InterruptedException e) {
                // Restoring the flag and breaking ends the loop; tasks still in taskQueue are left
                // unprocessed.
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

}
