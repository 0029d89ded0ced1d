package com.brarerix;

/**
 * 公共 URL 管理
 */
public class PublicUrl {

	/**
	 * 上传多个文件
	 */
	public static final String UPLOAD_MULTI_FILE = "https://api.example/api-plug/v1/base/oss/multiFileUpload";

	/**
	 * 聊天列表：查询该用户所加入群聊会话列表；包括群聊数据
	 */
	public static final String QUERY_CHAT_LIST_DATA_BY_TARGET_ID = "https://api.example/api-im/v1/feign/im/group/queryConversation";

}
