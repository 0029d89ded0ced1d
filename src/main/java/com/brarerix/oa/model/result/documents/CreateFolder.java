package com.brarerix.oa.model.result.documents;

import java.io.Serializable;

/**
 * 新建文件夹页保留的文件夹列表项（请求体见 model.request.documents.CreateFolder）
 */
public class CreateFolder implements Serializable {
}
