/*
 * Holds the endpoint paths, each relative to a host, that the request classes return from getApi,
 * grouped by prefixes such as /auth, /biz and /zim-file. The fields are plain static strings with
 * no logic. Each request object reads its path when getApi runs, so a request class and its
 * constant must stay paired when a path changes.
 */
package com.obsarex.base.http.api;

public class Api {
    /**
     * Some fields are final and some are not; a non-final one can be reassigned at runtime, and
     * any request whose getApi runs afterwards picks up the new value.
     */
    public static String loginType = "/auth/account/getLoginTypes";

    public static String userPswExist = "/auth/account/v2/checkUser";

    /**
     * health and getNodeInfo hold the same path, so both name a single endpoint.
     */
    public static String health = "/biz/sso/connect";
    //获取公钥
    public static String getEncryptKey = "/auth/account/v2/generateEncryptKey";

    public static String getNodeInfo = "/biz/sso/connect";
    //获取服务配置
    public static String getConfig = "/biz/system/v2/getSystemConfig";

    /**
     * CheckWeakPassApi posts here, while CheckPwdApi uses checkUserPassword below; the two share
     * request fields but not endpoints.
     */
    public static String weakPasswordCheck = "/auth/account/checkPassword";

    public static String checkUserPassword = "/auth/user/checkUserPassword";

    //获取所有用户权限
    public static String getUserAuthority = "/biz/user/getUserAuthority";

    /**
     * Unlike the rest, this path sits under the /zim-file prefix rather than /auth or /biz.
     */
    public static String getStsToken = "/zim-file/file/v1/getSTS";

    /**
     * Read by AppUpdateApi.getApi.
     */
    public static final String update = "/biz/system/v2/getLatestVersion";

    public static final String USER_INFO = "/biz/user/userInfo";

    //错误上报
    public static final String errorAdd = "/biz/error/add";

    //权限列表查询
    public static final String getUserRoleAuthorityList = "/biz/user/getUserRoleAuthorityList";


    public static String kickTeam = "/biz/team/kickTeam";

    public static String quickWebGetList = "/biz/quickApps/selectQuickApps";
    public static String quickWebCreate = "/biz/quickApps/createQuickApp";
    public static String quickWebDelete = "/biz/quickApps/deleteQuickApp";
    public static String quickWebUpdate = "/biz/quickApps/updateQuickApp";
    public static String quickWebGetDetail = "/biz/quickApps/getQuickAppById";

    public static String serverComplain = "/biz/feedback/addCompanyFeedBack";
    public static String systemComplain = "/biz/feedback/addFeedBack";

    public static String updateTeamInfo = "/biz/team/update";

    public static String teamHomeInfo = "/biz/team/home/v2";

    public static String createTeam = "/biz/team/createTeam";

    public static String teamList = "/biz/team/teamList";

    public static String teamInviteCodeRandom = "/biz/team/getRandomCode";

    public static String inviteApi = "/biz/invitation/userInfo";

    public static String teamDetailInfo = "/biz/team/info";

    public static String teamMemberList = "/biz/team/memberList";

    public static String teamShare = "/biz/team/share";

    public static String defaultTeamShare = "/biz/team/defaultShare";

    public static String authLogin = "/auth/web/login/scanEwmLogin";

    public static String sensitiveApi = "/biz/sensitive/v2/update";

    public static String refreshIMToken = "/auth/account/autoImToken";

    //群活跃度配置查询
    public static String groupActiveConfiguration = "/biz/group/activity/config/get";

    public static final String systemSettingInfo = "/biz/system/getSystemSetByuId";

    /**
     * BlackCheckApi queries this path, and BlacklistOperateApi changes the state through
     * BLACKLIST_OPERATE.
     */
    public static final String  BLACK_CHECK = "/biz/friend/blackState";

    public static final String  BLACKLIST_OPERATE = "/biz/friend/friendBlack";

    //读取二维码扫描内容
    public static final String  resolverQrCode = "/biz/scan/group/readScanContent";

    //二维码群聊发起加群
    public static final String  joinGroup = "/biz/group/groupMemberApplyJoin";

    /**
     * Used by CreateQrCodeApi.
     */
    public static final String  createQrCode = "/biz/scan/createScanContent/v2";

    //发起加好友申请
    public static final String  SEND_APPLY = "/biz/friend/addFriend";

    //dns上报
    public static final String  dnsReport = "/biz/dns/report";

    //应用账号封禁申请解封
    public static final String  applyUnban = "/auth/account/applyUnban";


    //消息转发
    static final String messageForward = "/biz/message/messageForwarding";



    /**
     * The collect paths serve CollectAddApi, CollectGetListApi, CollectDeleteApi and
     * CollectDetailApi; the last two paths are declared further down.
     */
    public static String  collectAdd = "/biz/collect/save";

    public static String  collectList = "/biz/collect/pageList";


    public static final String  getTranslateConfig = "/biz/userTranslate/all";

    public static final String  getRoleConfig = "/biz/system/getRoleConfig";

    //上传翻译配置
    public static final String  uploadTranslateConfig = "/biz/userTranslate/uploadConfig";


    public static String collectDelete= "/biz/collect/delete";

    public static String collectDetail= "/biz/collect/details";


    //翻译
    public static String translateTo = "/biz/translate/translate";

}
