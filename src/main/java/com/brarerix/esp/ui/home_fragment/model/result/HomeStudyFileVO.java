package com.brarerix.esp.ui.home_fragment.model.result;

import lombok.Data;

/**
 * 首页学习专栏的文件
 */
@Data
public class HomeStudyFileVO {
}
