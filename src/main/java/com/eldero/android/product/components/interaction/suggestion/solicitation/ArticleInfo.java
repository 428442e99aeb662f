package com.eldero.android.product.components.interaction.suggestion.solicitation;

/**
 * Title and HTML content of one solicitation's detail page.
 */
public class ArticleInfo {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
