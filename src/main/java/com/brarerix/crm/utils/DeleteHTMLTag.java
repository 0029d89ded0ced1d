package com.brarerix.crm.utils;

import java.util.regex.Pattern;

/**
 * 去掉富文本（活动详情、活动总结）中的 HTML 标签，连同 script、style 块，只留文字。
 */
public class DeleteHTMLTag {

    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML = Pattern.compile("<[^>]+>");

    /**
     * null 原样返回；结果去掉首尾空白。
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return null;
        }
        String text = SCRIPT.matcher(htmlStr).replaceAll("");
        text = STYLE.matcher(text).replaceAll("");
        text = HTML.matcher(text).replaceAll("");
        return text.trim();
    }
}
