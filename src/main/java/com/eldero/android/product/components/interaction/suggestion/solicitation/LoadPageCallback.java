/*
 * Handles the reply to a detail request sent by SolicitationPresenter.loadPage. On success it
 * parses the JSON into an ArticleInfo and has the presenter render it to HTML. It then caches that
 * HTML on disk and posts it to the presenter's handler as a REQUEST_DETAIL message. On failure it
 * may show a toast and then posts AppConfig.requestFailed.
 */
package com.eldero.android.product.components.interaction.suggestion.solicitation;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.net.NetConstants;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.platform.net.http.RequestCallback;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

/***
 * 详情请求回调，生成页面并写入本地缓存
 */
class LoadPageCallback implements RequestCallback {
	final SolicitationPresenter presenter;
	private final String solicitationId;
	/**
	 * The pager value loadPage was called with, returned as arg1 so the handler can tell which
	 * page the HTML belongs to.
	 */
	private final int argument;

	LoadPageCallback(SolicitationPresenter presenter, String solicitationId,
			int argument) {
		this.presenter = presenter;
		this.solicitationId = solicitationId;
		this.argument = argument;
	}

	@Override
	public void onSuccess(Bundle bundle, int i) {
		Message m = new Message();
		SolicitationParser parser = new SolicitationParser(presenter.activity);
		m.what = SolicitationPresenter.REQUEST_DETAIL;
		String content = bundle.getString(NetConstants.RESULT_KEY);
		ArticleInfo info = parser.parseArticle(content);
		String html = "";
		if (info != null) {
			html = presenter.buildHtml(info);
			// Only non-empty HTML is written, under dataCacheDir/info<id>/<id>.html, the exact path
			// loadPage reads first.
			if (!"".equals(html)) {
				FileUtils.writeFile(html, AppConfig.dataCacheDir+"/info"+solicitationId,solicitationId+".html");
			}
		}
		m.obj = html;
		// Setting arg1 here matches the cache-hit path in loadPage, which also puts the pager in
		// arg1, so the handler sees the same message shape either way.
		m.arg1 = argument;
		presenter.handler.sendMessage(m);
	}

	@Override
	public void onFail(Bundle bundle, int i) {
		// Both recognised failures show a toast; every failure then sends AppConfig.requestFailed
		// through the presenter's handler.
		String ret = bundle.getString(NetConstants.RESULT_KEY);
		if (NetConstants.BAD_NET.equals(ret)) {
			Toast.makeText(presenter.activity,
					presenter.activity.getString(R.string.bad_net),
					Toast.LENGTH_SHORT).show();
		} else if (NetConstants.SERVER_ERROR.equals(ret)) {
			Toast.makeText(presenter.activity,
					presenter.activity.getString(R.string.nomore),
					Toast.LENGTH_SHORT).show();
		}
		Message msg = new Message();
		msg.what = AppConfig.requestFailed;
		presenter.handler.sendMessage(msg);
	}
}
