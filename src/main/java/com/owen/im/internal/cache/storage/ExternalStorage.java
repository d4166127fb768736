/*
 * Manages one app storage root on external storage and a subfolder under it for each StorageType.
 * The instance from getInstance is set up by init, which records the context, checks the write
 * permission, picks the given root or a default one, then creates every type folder and a .nomedia
 * marker. Path lookups (getTypePath, getFilePath, resolvePath) join rootPath, the type's relative
 * folder and a file name as plain strings. init must therefore run before any lookup, because
 * every lookup reads rootPath.
 */
package com.owen.im.internal.cache.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class ExternalStorage {

    /**
     * Process-wide instance, created lazily by the synchronized getInstance.
     */
    public static ExternalStorage instance;

    public Context context;

    /**
     * Once init sets it, it always ends with "/", so a type folder such as "image/" can be
     * appended directly.
     */
    public String rootPath = null;

    /**
     * Android media scanners skip any folder that holds a file with this name.
     */
    public static String noMediaFileName = ".nomedia";

    /**
     * Starts true and is overwritten by init with the result of checkWritePermission.
     */
    public boolean hasWritePermission = true;

    /**
     * Prefers the canonical path of the app-specific external files folder named dName. It falls
     * back to "<external root>/<package>/<dName>" when getExternalFilesDir returns null or
     * canonicalization throws.
     */
    public static String getDirPath(Context context, String dName) {
        String dirPath = null;
        try {
            // getExternalFilesDir returns null when shared storage is not available, so the result
            // is tested before use.
            if (context.getExternalFilesDir(dName) != null) {
                dirPath = context.getExternalFilesDir(dName).getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/" + dName;
        }
        return dirPath;
    }

    /**
     * 返回实例 .
     *
     * @return 单例
     */
    public static synchronized ExternalStorage getInstance() {
        if (instance == null) {
            instance = new ExternalStorage();
        }
        return instance;
    }

    /**
     * Returns false for a null context, otherwise whether WRITE_EXTERNAL_STORAGE is granted to
     * this app's package.
     */
    public final boolean checkWritePermission(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getApplicationInfo().packageName));
        return permission;
    }

    /**
     * Creates an empty marker file only if none exists. An IOException is printed and swallowed,
     * so callers get no failure signal.
     */
    public final void createNoMediaFile(String rootPath) {
        File noMediaFile = new File(rootPath + "/" + noMediaFileName);
        try {
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void createStorageDirs() {
        File rootDir = new File(rootPath);
        if (rootDir.exists()) {
            // A plain file sitting at the root path is deleted so that mkdirs can later create the
            // folder tree there.
            if (rootDir.isDirectory() == false) {
                rootDir.delete();
            }
        }

        StorageType[] storageTypes = StorageType.values();

        boolean haveCreate = true;
        for (int i = 0; i < storageTypes.length; i++) {
            StorageType storageType = storageTypes[i];

            // The non-short-circuit & still tries every type's folder after an earlier failure.
            // haveCreate stays true only if all of them exist.
            haveCreate = haveCreate & ensureDirectory(rootPath + storageType.getStoragePath());
        }
        // The marker is written only when every type folder is present.
        if (haveCreate) {
            createNoMediaFile(rootPath);
        }
    }

    /**
     * Pure concatenation with no file-system check, e.g. rootPath "/sdcard/app/" and TYPE_IMAGE
     * give "/sdcard/app/image/".
     */
    public String getTypePath(StorageType type) {
        return rootPath + type.getStoragePath();
    }

    /**
     * Delegates with makeUnique false, so the joined path is returned whether or not the file
     * exists.
     */
    public String getFilePath(String fileName, StorageType type) {
        return resolvePath(fileName, type, false, false);
    }

    /**
     * 初始化 .
     *
     * @param context  上下文
     * @param rootPath 根路径
     */
    public void init(Context context, String rootPath) {
        this.context = context;
        this.hasWritePermission = checkWritePermission(context);

        // A supplied root is created if missing and accepted only if it then exists and is not a
        // plain file.
        if (!TextUtils.isEmpty(rootPath)) {
            File parent = new File(rootPath);
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (parent.exists() && !parent.isFile()) {
                this.rootPath = rootPath;
                if (!rootPath.endsWith("/")) {
                    this.rootPath = rootPath + "/";
                }
            }
        }
        // The default applies only when no root has been set yet. A second init with an unusable
        // path therefore keeps the root from an earlier call.
        if (TextUtils.isEmpty(this.rootPath)) {
            setDefaultRootPath(context);
        }
        createStorageDirs();
    }

    public final void setDefaultRootPath(Context context) {
        this.rootPath = Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName() + "/";
    }

    /**
     * Returns true if anything already exists at the path, even a plain file, otherwise whether
     * mkdirs succeeded.
     */
    public final boolean ensureDirectory(String directory) {
        File dirs = new File(directory);
        boolean isExist = dirs.exists();
        if (!isExist) {
            isExist = dirs.mkdirs();
        }

        return isExist;
    }

    /**
     * Joins the type path with fileName, or uses the type path alone when isDirectory is set. With
     * makeUnique, returns "" unless the path already exists with the matching kind. For example,
     * an existing file "a.jpg" with isDirectory false is returned unchanged, while a missing one
     * yields "".
     */
    public final String resolvePath(String fileName, StorageType type, boolean isDirectory, boolean makeUnique) {
        String path = getTypePath(type);
        StringBuilder sb = new StringBuilder(path);
        if (!isDirectory) {
            sb.append(fileName);
        }
        path = sb.toString();
        File file = new File(path);
        if (makeUnique) {
            if (file.exists()) {
                if (!(isDirectory && file.isDirectory() || !isDirectory && !file.isDirectory())) {
                    path = "";
                }
            } else {
                path = "";
            }
        }
        return path;
    }
}
