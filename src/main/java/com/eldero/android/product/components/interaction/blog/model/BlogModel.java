/*
 * Supplies the blog screens with data: it opens the local jmportal.db database, starts a
 * background query for cached posts, issues page-number or time-cursor network requests, and
 * renders one post as HTML. Results are not returned to the caller. Instead, cached and remote
 * results are posted to the handler given at construction, which the query thread and the
 * callbacks reach through the package-private fields.
 */
package com.eldero.android.product.components.interaction.blog.model;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.lidroid.xutils.DbUtils;

public class BlogModel {
    
    Handler handler;
    
    Activity activity;
    
    DbUtils database;

    public BlogModel(final Activity act, final Handler handler) {
        this.handler = handler;
        this.activity = act;
        // Version 1 with no upgrade listener; this same DbUtils instance is later used by
        // LocalBlogQueryThread and by each BlogLoader.
        this.database = DbUtils.create(act, "jmportal.db", 1, null);
        this.database.configAllowTransaction(true);
        this.database.configDebug(true);
    }
    

    
    /**
     * 微博详情
     */
    public String buildDetailHtml(BlogEntity blog) {
        // Builds a complete page. The head holds the viewport, the styles and a geturls script.
        // The body holds a header table with the user name, the formatted time and the source,
        // then a divider image, the sub text, the optional full text and big picture, and a
        // trailing script for image clicks.
        String isForward = blog.getIstransform();
        String bigPic = blog.getWeibobigpic();
        String html = "";
        html += "<html>";
        html += "<head>";
        html += "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>";
        html += "<script type=\"text/javascript\">";
        html += "function geturls() {" + "var images = document.getElementsByTagName('img');var list = '';for (var i = 0; i < images.length; i++) {"
                + "list += images[i].src + \";\";}window.methods.getUrl(list);}";
        html += "</script>";
        html += "<style type=\"text/css\">";
        html += "body {margin: 0px;line-height: " + AppConfig.lineHeight + ";";
        html += "font-family: KannadaSangamMN;font-color: #555555;";
        html += "word-wrap: break-word;overflow: auto;background: #EEEEEE; }";
        html += "img {padding: 0px;border: 0px solid #eee;-moz-box-shadow: 3px 3px 4px #eee;";
        html += "-webkit-box-shadow: 3px 3px 4px #eee;background: #fff;";
        html += "filter: progid : DXImageTransform.Microsoft.Shadow ( Strength = 4,";
        html += "Direction = 135, Color = '#eee' );}";
        html += "a {text-decoration: none;}";
        html += "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}";
        html += "</style>";
        html += "</head>";
        // 用户名、时间、来源
        html += "<body><br>";
        html += "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">";
        html += "<tr><td width=\"4\" valign=\"middle\" bgcolor=\""+AppConfig.primaryColor+"\"></td>";
        html += "<td valign=\"middle\">";
        // Each text field of the post passes through encodeText, so text such as a < b is shown
        // literally rather than parsed as markup.
        html += "<div style=\"color: #333333;font-size: " + AppConfig.textSizeLarge + ";padding-left:10px;padding-right:10px\">"  + encodeText(blog.getUsername()) + "</div></td></tr>";
        html += "<tr><td width=\"4\"></td><td valign=\"middle\">";
        html += "<div style=\"padding:10px; font-size: " + AppConfig.textSizeSmall + ";color: #808080;\">"
                + TimeFormatter.format(blog.getWeibotime()) + "&nbsp&nbsp来自:" + encodeText(blog.getWeibofrom()) + "</div>";
        html += "</td></tr></table>";
        html += "<center style='padding-right: 15px; padding-left: 15px;'><input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>";
        // The sub text is shown for every post. The full text below is added only when istransform
        // is not exactly "false", so an empty or null value also counts as forwarded.
        html += "<div style='padding-right: 15px; padding-left: 15px; font-size: " + AppConfig.textSizeMedium
                + "; position: relative;  width: inherit;'><p>" + encodeText(blog.getWeibosubtext()) + "</p></div>";
        // 原创微博
        if ("false".equals(isForward)) {
            // 有bigpic
            if (bigPic != null && !"".equals(bigPic)) {
                // The big picture is added only when its URL is non-empty, and it is scaled to the
                // page width.
                html += "<center style='padding-right: 15px; padding-left: 15px;'><img alt=\"\" src=\"" + encodeText(blog.getWeibobigpic()) + "\" style=\"width:100%;\"></center>";
            }

        }
        // 转发的微博
        else {
            html += "<div style='padding-right: 15px; padding-left: 15px; font-size: " + AppConfig.textSizeMedium
                    + "; position: relative;  width: inherit;'><p>"
                    + encodeText(blog.getWeibotext()) + "</p></div>";
            // 有bigpic
            if (bigPic != null && !"".equals(bigPic)) {
                html += "<center style='padding-right: 15px; padding-left: 15px;'><img alt=\"\" src=\"" + encodeText(blog.getWeibobigpic()) + "\" style=\"width:100%;\"></center>";
            }
        }
        html += "</body></html>";

        // Placed after the body so that every img already exists. Each click passes
        // window.methods.getUrl the sources of all images joined with ';', the clicked source and
        // an empty flag; e.g. two images give "a.png;b.png;". It expects the hosting WebView to
        // expose an object named methods.
        html += "<script type=\"text/javascript\">"
                + "var picBrowseNeed = '';var list = '';"
                + "var images = document.getElementsByTagName(\"img\");for (var k = 0; k < images.length; k++){"
                + "list = list + images[k].src+';';"
                + "}"
                + "c();function c(){for (var j = 0; j < images.length; j++){"
                + "images[j].onclick = function test() {"
                + "window.methods.getUrl(list,this.src,picBrowseNeed);"
                + "}"
                + "}"
                + "}"
                + "</script>";
        return html;
    }
    
    
    private static String encodeText(String text) {
        // Null becomes an empty string; otherwise TextUtils.htmlEncode escapes characters such as
        // <, >, & and quotes.
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    /**
     * 加载本地新微博数据
     */
    public void loadLocalBlogs(String resourceId) {
        // Returns at once; the thread posts the cached rows to the handler with code 123 when the
        // query ends.
        new LocalBlogQueryThread(this, resourceId).start();
    }
    
    /**
     * 刷新分页数据
     * @param resourceId
     * @param page
     */
    public void loadBlogs(String resourceId, int page) {
        String url = ApiUrls.getInstance().getBlogListUrl(resourceId, page);
        // Both network loads pass request code 111 and differ only in the URL builder and in the
        // callback that parses the reply.
        NetworkRequest.request(url, 111, new BlogLoadCallback(this, resourceId, page));
    }
    
    /**
     * 刷新分时间数据
     */
    public void loadBlogsByTime(String resourceId, int loadMode, String lastTime, String lastWeiboId) {
        String url = ApiUrls.getInstance().getBlogAltListUrl(resourceId, loadMode, lastTime, lastWeiboId);
        NetworkRequest.request(url, 111, new BlogRefreshCallback(this, resourceId, loadMode));
    }
}
