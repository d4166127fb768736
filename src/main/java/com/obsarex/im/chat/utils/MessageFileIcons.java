/*
 * Maps a file name or extension to the icon drawable, background drawable and upper-case label of
 * a file message. A name or path is first reduced to a lower-case extension by getSuffix. category
 * then folds that extension into one of eleven groups, and iconOf and backgroundOf pick a drawable
 * for the group. An unknown or missing extension falls into "other", which gives the other icon on
 * a grey background. Several public methods only delegate to another one under a second name.
 */
package com.obsarex.im.chat.utils;

import com.blankj.utilcode.util.FileUtils;
import com.obsarex.im.chat.R;

import java.util.Locale;

/**
 * Icon, background and label of a file by its extension.
 */
public class MessageFileIcons {

    /**
     * Matches exact lower-case strings only, so callers must lower-case first; "PDF" would land in
     * "other". Example: "docx" gives "word", which gives ic_file_word on a blue background.
     */
    private static String category(String ext) {
        switch (ext) {
            case "doc": case "docx": case "wps": return "word";
            case "xls": case "xlsx": case "csv": return "excel";
            case "ppt": case "pptx": return "ppt";
            case "pdf": return "pdf";
            case "zip": case "rar": case "7z": case "tar": case "gz": return "zip";
            case "txt": case "log": case "md": return "txt";
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp": case "heic": return "image";
            case "mp4": case "mov": case "avi": case "mkv": case "3gp": case "wmv": return "video";
            case "mp3": case "wav": case "aac": case "m4a": case "amr": case "flac": case "ogg": return "audio";
            case "apk": return "apk";
            default: return "other";
        }
    }

    /** Lower-case extension of a file name or path, "" when there is none. */
    public static String getSuffix(String fileName) {
        if (fileName == null) return "";
        // Lower-casing with Locale.ROOT keeps the result the same on every device locale; under a
        // Turkish locale, for example, "I" would otherwise become a dotless i.
        return FileUtils.getFileExtension(fileName).toLowerCase(Locale.ROOT);
    }

    public static String getFileExtension(String fileName) {
        return getSuffix(fileName);
    }

    /** The extension shown on the file icon, upper case. */
    public static String getExtensionText(String fileName) {
        // Example: "Report.Docx" gives "docx", then "DOCX"; a name with no extension gives "".
        return getSuffix(fileName).toUpperCase(Locale.ROOT);
    }

    public static String getTypeText(String fileName) {
        return getExtensionText(fileName);
    }

    /** Label of a file type given as its extension. */
    public static String getExtensionLabel(String fileType) {
        // Takes the extension itself rather than a file name; null gives "".
        return fileType == null ? "" : fileType.toUpperCase(Locale.ROOT);
    }

    public static int getIconRes(String fileName) {
        // Example: "song.mp3" gives "mp3", then "audio", then ic_file_audio.
        return iconOf(category(getSuffix(fileName)));
    }

    public static int getFileIconRes(String fileName) {
        return getIconRes(fileName);
    }

    public static int getIconBackground(String fileName) {
        return backgroundOf(category(getSuffix(fileName)));
    }

    /** Background of a file type given as its extension. */
    public static int getIconBackgroundRes(String fileType) {
        // The type is lower-cased here because category only matches lower case; null becomes "",
        // which is "other" and so the grey background.
        return backgroundOf(category(fileType == null ? "" : fileType.toLowerCase(Locale.ROOT)));
    }

    private static int iconOf(String category) {
        switch (category) {
            case "word": return R.drawable.ic_file_word;
            case "excel": return R.drawable.ic_file_excel;
            case "ppt": return R.drawable.ic_file_ppt;
            case "pdf": return R.drawable.ic_file_pdf;
            case "zip": return R.drawable.ic_file_zip;
            case "txt": return R.drawable.ic_file_txt;
            case "image": return R.drawable.ic_file_image;
            case "video": return R.drawable.ic_file_video;
            case "audio": return R.drawable.ic_file_audio;
            case "apk": return R.drawable.ic_file_apk;
            default: return R.drawable.ic_file_other;
        }
    }

    /**
     * Backgrounds are shared between groups: word and txt are both blue, ppt and pdf both red, zip
     * and apk both orange.
     */
    private static int backgroundOf(String category) {
        switch (category) {
            case "word": case "txt": return R.drawable.bg_file_icon_blue;
            case "excel": return R.drawable.bg_file_icon_green;
            case "ppt": case "pdf": return R.drawable.bg_file_icon_red;
            case "zip": case "apk": return R.drawable.bg_file_icon_orange;
            case "image": case "video": case "audio": return R.drawable.bg_file_icon_purple;
            default: return R.drawable.bg_file_icon_grey;
        }
    }
}
