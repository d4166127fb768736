/*
 * Requests one page of the user's group sends and describes the reply. Result holds RecordsBean
 * entries and a total. Each record's body is a JSON string, and TextBody, ImageBody, VideoBody and
 * FileBody give the text, image, video and file shapes it is read into. These body classes have
 * only getters, so they are filled only by deserializing such a string.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Lists the user's group sends.
 */
public class GroupSendMessagesApi implements IRequestApi, IRequestType {

    /**
     * The page key is pageNumber, unlike the pageNum of the members and error-member requests.
     */
    private int pageNumber;
    private int pageSize;
    private String userUid;

    public GroupSendMessagesApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupSendMessagesApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GroupSendMessagesApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupSend/list";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Result {
        private List<RecordsBean> records;
        private int total;

        /**
         * Implementing java.io.Serializable lets a record be put in an Intent extra or Bundle. Any
         * field added must be serializable too, or writing the record throws
         * NotSerializableException.
         */
        public static class RecordsBean implements java.io.Serializable {
            private long id;
            private String labelId;
            private String label;
            private int mtype;
            private String body;
            /**
             * sendTime is kept as the string the server sent; nothing here parses it into a date.
             */
            private String sendTime;
            private int status;
            private int totalCount;
            private int errorCount;
            private List<String> userUidList;
            private List<String> groupUidList;


            public long getId() {
                return id;
            }

            public String getLabelId() {
                return labelId;
            }

            public String getLabel() {
                return label;
            }

            public int getMtype() {
                return mtype;
            }

            public String getBody() {
                return body;
            }

            public String getSendTime() {
                return sendTime;
            }

            public int getStatus() {
                return status;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getErrorCount() {
                return errorCount;
            }

            public List<String> getUserUidList() {
                return userUidList;
            }

            public List<String> getGroupUidList() {
                return groupUidList;
            }
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * Read from a text body: {"content":"hi"} yields getContent() returning "hi".
     */
    public static class TextBody {
        private String content;


        public String getContent() {
            return content;
        }
    }

    /**
     * The getter names follow the field names as written: iImg gives getiImg, and cImg gives
     * getcImg.
     */
    public static class ImageBody {
        private String name;
        private String iImg;


        public String getName() {
            return name;
        }

        public String getiImg() {
            return iImg;
        }
    }

    public static class VideoBody {
        private String name;
        private String cImg;


        public String getName() {
            return name;
        }

        public String getcImg() {
            return cImg;
        }
    }

    /**
     * size is a long, so a byte count above Integer.MAX_VALUE survives parsing.
     */
    public static class FileBody {
        private String name;
        private String path;
        private long size;
        private String type;


        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public String getType() {
            return type;
        }
    }
}
