/*
 * Loads an article or picture set, turns article JSON into a styled HTML page and hands results to
 * the activity through its Handler. loadArticle records the entry in currentInfo, then either
 * reads cached JSON from disk or requests it with tag MSG_CONTENT; loadPictures requests with tag
 * MSG_PICS. Responses arrive in onSuccess or onFail, which parse, cache article JSON, build HTML
 * and post a Message. currentInfo is shared state, so an article response uses whichever entry the
 * latest loadArticle call stored.
 */
package com.eldero.android.product.components.base.picture.article;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.util.FormValidator;
import com.eldero.android.platform.util.PreferenceHelper;
import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.platform.net.http.NetworkRequest;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.platform.view.ToastHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.ApiUrls;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.Random;

public class ArticlePresenter implements RequestCallback {
	
	private Activity activity;
	private Handler handler;
	/**
	 * density and screenWidth are set by measureScreen each time buildHtml runs, and are read only
	 * there.
	 */
	private double density;
	private int screenWidth;
	/**
	 * Starts as an empty entity and is replaced by loadArticle. onSuccess reads its id and
	 * resource id for the cache path, and buildHtml reads its type and resource name.
	 */
	private InfoListEntity currentInfo = new InfoListEntity();
	
	/**
	 * These values serve both as request tags for NetworkRequest and as Message.what for the
	 * handler.
	 */
	public static int MSG_CONTENT = 0x00;
	public static int MSG_PICS = 111;
	
	public ArticlePresenter(Activity activity, Handler handler){
		this.handler = handler;
		this.activity = activity;
	}
	
	/**
	 * Builds one page from a shared head, a body and a trailing click script. The head holds the
	 * CSS and a doZoom(fontSize) function that resizes the element with id 'zoom'. The body is
	 * chosen by article type '1', '2' or '3'; any other type gets the head and script but no body.
	 * resultContent is inserted as HTML without encoding, while title and source are HTML-encoded.
	 */
	private String buildHtml(String resultContent,ArticleInfo articleInfo) {
		String html = "";
		measureScreen();
		String articleType = currentInfo.getInfoType();
		//文章类型为空时，文章样式取 AppConfig.defaultArticleType
		if(articleType==null||"".equals(articleType)){
			articleType = AppConfig.defaultArticleType;
		}
		
		String pictureTexts = buildPictureTexts(articleInfo);
		
		String titletext = articleInfo.getTitleText();
		String source = articleInfo.getSource();
		// An empty or missing source falls back to the list entry's resource name.
		if(source==null || "".equals(source)){
			source = currentInfo.getResName();
		}
		// String.valueOf turns a null title or source into the text "null" before encoding.
		titletext = TextUtils.htmlEncode(String.valueOf(titletext));
		source = TextUtils.htmlEncode(String.valueOf(source));
		String time = articleInfo.getTime();
		String datetime = "";
		// time must be a numeric string, since Long.parseLong throws NumberFormatException
		// otherwise. An empty time leaves the date blank.
		if(time != null && !"".equals(time)){
			datetime = TimeFormatter.format(Long.parseLong(time));
		}
		// Image max-width is the screen width in CSS pixels less 30. A 1080-pixel screen at 480
		// dpi gives 1080 / 3 - 30 = 330.0, written without a unit.
		html += "<html><head>"
				+ "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>"
				+ "<script type=\"text/javascript\">function doZoom(fontSize){ var divNode = document.getElementById('zoom');"
				+ "divNode.style.fontSize=fontSize;}</script><style type=\"text/css\">"
				+ "body {margin: 0px;line-height: "+AppConfig.lineHeight+";"
				+ "font-family: KannadaSangamMN;font-color: #333333;"
				+ "word-wrap: break-word;overflow: auto;background: #F6F6F6; }"
				+ "img {padding: 0px;border: 0px solid #eee;max-width: "+(screenWidth/density-30)+";}"
				+ "a {text-decoration: none;}"
				+ "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}"
				+ "</style>"
				+ "</head>";
		// Type 1: title beside a bar in the primary color, date and source below, a divider image,
		// then the content in the zoom div.
		if("1".equals(articleType)){
			html += "<body><br>"
					+ "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr>"
					+ "<td width=\"4\" valign=\"middle\" bgcolor=\""+AppConfig.primaryColor+"\"></td>"
					+ "<td valign=\"middle\">"
					+ "<div style=\"padding-left:10px;padding-right:10px;font-size: "+AppConfig.textSizeLarge+";color: #333333;\">"+titletext+"</div>"
					+ "</td>"
					+ "</tr>"
					+ "<tr><td width=\"4\"></td><td valign=\"middle\">"
					+ "<div style=\"padding:10px;font-size: "+AppConfig.textSizeSmall+";color: #808080;\">"+datetime+"&nbsp&nbsp"+source+"</div>"
					+ "</td></tr></table>"
					+ "<center style='padding-right: 15px; padding-left: 15px;'>"
					+ "<input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;"
					+ "BORDER-TOP: 0px; BORDER-RIGHT: 0px\" " +"type=\"image\" src=\"file:///android_asset/images/line.png\" />"
					+ "</center>"
					+ "<div id='zoom' style='color: #333333;font-size: "+AppConfig.textSizeMedium+"; padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'><p>"+resultContent+"</p></div>"
					+ "</body></html>";
		}else if("2".equals(articleType)) {
			// Type 2: source on an accent-colored tab at top left, date at top right, then title
			// and content offset 45px down.
			html += "<body>"
					+ "<table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='"+AppConfig.accentColor+"'>"
					+ "<tr><td bgcolor='"+AppConfig.accentColor+"' ></td></tr></table>"
					+ "<div style='background-color:"+AppConfig.accentColor+"; position:absolute; left:10px ;top:0px; width:inherit; height:30px'>"
					+ "<font style='padding:5px 10px; margin-left:6px; text-align:center;" +"font-size: "+AppConfig.textSizeSmall+";' color='#fff'>"+source+"</font>"
					+ "</div>"
					+ "<div style='position:absolute; right:10px;top:0px ;width:inherit;height:30px'>"
					+ "<font align='right' style='margin-right:5px; font-size: "+AppConfig.textSizeSmall+"; color: #808080;'>"+datetime+"</font></div>"
					+ "<div align='left' style='color: #333333;font-size: "+AppConfig.textSizeLarge+"; padding-right: 15px; padding-left: 15px;top:45px; position: relative;  width: inherit;'>"+titletext+"</div>"
					+ "<div id='zoom' style='color: #333333;font-size: "+AppConfig.textSizeMedium+"; padding-right: 15px; padding-left: 15px;top:45px; position: relative;  width: inherit;'><p>"+resultContent+"</p></div>"
					+ "</body></html>";
		}else if("3".equals(articleType)){
			// nextInt(5) gives 0 to 4, so colorPalette must hold at least five colors. The header
			// background can change on each build.
			int colorId = new Random().nextInt(5);//生成一个在5以内的随机数
			html += "<body><div style='background-color:"+AppConfig.colorPalette[colorId]+";padding-top:35px;padding-bottom:30px;padding-left:15px;padding-right:15px;color:white'>"
					+"<div style='font-size: "+AppConfig.textSizeLarge+";'>"+titletext+"</div>"
					+"<div>"+"<span style='font-size: "+AppConfig.textSizeSmall+";color:white;'>"+datetime+"</span>"+"<span>&nbsp;&nbsp;&nbsp;&nbsp;</span>"+"<span style='font-size:"+AppConfig.textSizeSmall+";color:white;'>"+source+"</span>"+"</div>"
					+"</div>"
					+"<div id='zoom' style='font-size: "+AppConfig.textSizeMedium+"; padding-right: 15px; padding-left: 15px; position: relative;  width: inherit;'><p>"+resultContent+"</p></div>"
					+ "</body></html>";
		}
		// escape the value so it stays inside the single-quoted JavaScript string
		String jsPictureTexts = escapeJsString(pictureTexts);
		// This is appended after the body so every img already exists when it runs. list joins all
		// image sources with ';', including a trailing one. A click passes list, the clicked src
		// and the picture texts to the page's methods interface.
		html += 
				"<script type=\"text/javascript\">var picBrowseNeed = '"+jsPictureTexts+"';var list = '';var images = document.getElementsByTagName(\"img\");for (var k = 0; k < images.length; k++){list = list + images[k].src+';';}c();"
						+ "function c(){for (var j = 0; j < images.length; j++){images[j].onclick = " 
						+ "function test() {window.methods.getUrl(list,this.src,picBrowseNeed);}}" 
						+ "}"
						+ "</script>";
		return html;
	}

	/**
	 * Escapes a string for a single-quoted JavaScript literal one character at a time. Backslash
	 * and quotes get a backslash, and <, > and & become hex escapes so text such as </script>
	 * cannot end the script block. Newlines and U+2028/U+2029, which end a string literal, become
	 * escapes. For example, it's becomes it\'s. A null value throws NullPointerException.
	 */
	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '<': sb.append("\\x3C"); break;
			case '>': sb.append("\\x3E"); break;
			case '&': sb.append("\\x26"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private void measureScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// 240 dpi gives 1.5, 320 dpi gives 2, 420 dpi gives 2.625 and 480 dpi gives 3; 160 dpi
		// gives 1, so 1.5 is used.
		density = densityDpi / 160.0;
		if (density <= 1) {
			// low densities are treated as 1.5
			density = 1.5;
		}
		screenWidth = dm.widthPixels;
	}
	
	/**
	 * The texts are subtext, then ';', then title. StringBuffer appends a null part as the text
	 * "null".
	 */
	public String buildPictureTexts(ArticleInfo articleInfo){
		StringBuffer pictureTexts = new StringBuffer();
		String titletext = articleInfo.getTitleText();
		// For subtext 'Photo 1' and title 'Harbor' the result is 'Photo 1;Harbor'.
		pictureTexts.append(articleInfo.getTitleSubtext()).append(";").append(titletext);
		return pictureTexts.toString();
	}
	
	/**
	 * Shows a single-choice dialog of large, middle and small. It preselects the index saved under
	 * "font_pos" in the "jmport" preferences, or 1 (middle) when none is saved. Each tap saves the
	 * index at once through FontSizeClickListener; the OK button only runs the caller's listener.
	 */
	public void showFontSizeDialog(Activity activity, DialogInterface.OnClickListener listener){
		final String [] items = {activity.getString(R.string.article_fontsize_large),activity.getString(R.string.article_fontsize_middle),activity.getString(R.string.article_fontsize_small)};
		PreferenceHelper sp=new PreferenceHelper(activity,"jmport");
		int selectedFontPos=sp.getInt("font_pos", 1);
		new AlertDialog.Builder(activity)
		.setPositiveButton(R.string.sure, listener)
		.setTitle(R.string.article_fontdialog_title)
		.setSingleChoiceItems(items,selectedFontPos,new FontSizeClickListener(this,sp)).show();
	}

	@Override
	public void onSuccess(Bundle bundler, int requestTag) {
		Message msg = new Message();
		String resultStr = bundler.getString(NetConstants.RESULT_KEY);
		ArticleParser parser = new ArticleParser(activity);
		if (requestTag == MSG_PICS) {
			ArticleInfo articleInfo = parser.parsePictures(resultStr);
			msg.what = MSG_PICS;
			msg.obj = articleInfo;
		} else if (requestTag == MSG_CONTENT) {
			ArticleInfo articleInfo = parser.parseArticle(resultStr);
			String resultContent = articleInfo.getTitleContent();
			String html = "";
			// Only a response with content is cached and rendered. An error or empty response
			// sends an empty "content" string.
			if (resultContent != null && !"".equals(resultContent)) {
				String infoId = currentInfo.getInfoId();
				String cacheKey = FormValidator.encode(infoId);
				//缓存文章，下次访问时如果有缓存就从缓存中取出
				String path = AppConfig.dataCacheDir+currentInfo.getResourceId()+"/";
				// The raw JSON is cached, not the HTML, so loadArticle reparses it and builds the
				// page for the current screen and type.
				FileUtils.writeFile(resultStr, path, cacheKey);
				html = buildHtml(resultContent, articleInfo);
			}
			Bundle bundle = new Bundle();
			bundle.putString("content", html);
			bundle.putSerializable("contentEntity", articleInfo);
			msg.obj = bundle;
			msg.what = MSG_CONTENT;
		}
		handler.sendMessage(msg);
	}
	
	/**
	 * Stores info as currentInfo first, because buildHtml and onSuccess read it. The cache path is
	 * dataCacheDir + resourceId + "/" + encoded infoId, the same file onSuccess writes. A
	 * non-empty file is parsed and posted like a network result without a request. A missing or
	 * empty file triggers a request tagged MSG_CONTENT.
	 */
	public void loadArticle(InfoListEntity info){
		String infoId = info.getInfoId();
		String resourceId = info.getResourceId();
		currentInfo = info;
		String cacheKey = FormValidator.encode(infoId);
		String content = FileUtils.readFile(AppConfig.dataCacheDir+resourceId+"/"+cacheKey);
		if(content!=null&&!"".equals(content)){
			Message msg = new Message();
			ArticleParser parser = new ArticleParser(activity);
			ArticleInfo articleInfo = parser.parseArticle(content);
			String resultContent = articleInfo.getTitleContent();
			String html = "";
			if (resultContent != null && !"".equals(resultContent)) {
				html = buildHtml(resultContent, articleInfo);
			}
			Bundle bundle = new Bundle();
			bundle.putString("content", html);
			bundle.putSerializable("contentEntity", articleInfo);
			msg.obj = bundle;
			msg.what = MSG_CONTENT;
			handler.sendMessage(msg);
		}else{
			NetworkRequest.request(ApiUrls.getInstance().getInfoContentUrl(infoId, resourceId),MSG_CONTENT,this);
		}
	}
	
	/**
	 * Leaves currentInfo unchanged; the picture result does not use it.
	 */
	public void loadPictures(String infoId, String resourceId) {
		NetworkRequest.request(ApiUrls.getInstance().getPicturesUrl(infoId, resourceId), MSG_PICS, this);
	}
	
	@Override
	public void onFail(Bundle bundler, int requestTag) {
		String resultStr = bundler.getString(NetConstants.RESULT_KEY);
		if(NetConstants.BAD_NET.equals(resultStr)){
			ToastHelper.getInstance().showToast(activity.getString(R.string.bad_net), activity);
		}else if(NetConstants.SERVER_ERROR.equals(resultStr)){
			ToastHelper.getInstance().showToast(activity.getString(R.string.server_error), activity);
		}
		Message msg = new Message();
		msg.what = AppConfig.requestFailed;
		handler.sendMessage(msg);
	}
}
