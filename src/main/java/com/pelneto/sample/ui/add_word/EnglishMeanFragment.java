/*
 * Shows a dictionary page for a word in an LxWebContainerView. On work the fragment reads a Topic
 * from its arguments and, if one is present, runs getData with the topic name; updateWeView does
 * the same for any word later. getData builds a lookup URL off the main thread and hands it to
 * loadWebView on the main thread. getDataJapan and getInfor instead download a page with Jsoup and
 * pass its HTML text to the same loadWebView.
 */
package com.pelneto.sample.ui.add_word;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.utils.UIUtils;
import com.pelneto.sample.utils.UnsupportedProtcolInterceptor;
import com.pelneto.sample.utils.webview.LxWebContainerView;
import com.pelneto.sample.utils.webview.WebViewStateListener;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class EnglishMeanFragment extends BaseFragment {

	Category category = null;
	private String imageLink = "";
	/**
	 * Filled by view binding; loadWebView skips all work while it is null.
	 */
	@BindView(R.id.webView)
	LxWebContainerView webContainerView;
	private Topic topic;
	private List<Category> categories;
	private float m_downX;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_english_word;
	}

	@Override
	protected void work() {
		super.work();
		// getArguments must be non-null here; without a TOPIC entry nothing loads until
		// updateWeView is called.
		topic = getArguments().getParcelable(Constant.TOPIC);
		if (topic != null)
			new getData().execute(topic.name);
	}

	public void updateWeView(String word) {
		new getData().execute(word);
	}

	/**
	 * Turns links into underlined text: the lazy .*? stops at the first '>', so <a
	 * href="x">cat</a> becomes <u>cat</u>, in either letter case.
	 */
	public String changeHTMLFormat(String str) {
		return str.replaceAll("<[aA].*?>", "<u>")
			.replaceAll("</[aA]>", "</u>");
	}

	private void loadWebView(String result) {
		if (webContainerView != null) {
			// Each call registers a fresh interceptor and state listener on the container before
			// loading.
			webContainerView.addLoadingInterceptor(new UnsupportedProtcolInterceptor(getActivity()));
			webContainerView.loadUrl(result);
			webContainerView.addOnWebViewStateListener(new WebViewStateListener() {
				@Override
				public void onStartLoading(String url, Bitmap favicon) {
				}

				@Override
				public void onFinishLoaded(String url) {

				}

				@Override
				public void onProgressChanged(WebView view, int newProgress) {

				}

				@Override
				public void onError(int errorCode, String description, String failingUrl) {

				}
			});
		}
	}

	/**
	 * Walks the tree depth first: elements that have element children are descended into, while
	 * leaf elements are detached unless their tag is link.
	 */
	private void removeUselessElements(Element element) {
		for (Element child : element.children()) {
			if (child.children()
				.size() > 0) {
				removeUselessElements(child);
			} else {
				switch (child.tagName()) {
					case "link":
						break;
					default:
						Element parent = child.parent();
						child.remove();
						parent.insertChildren(0, child.children());
						break;
				}
			}
		}
	}

	class getData extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... strings) {
			// No network work happens here; the word is appended unencoded to the query, so
			// characters such as spaces or & reach the URL as they are.
			return "http://www.majstro.com/Web/Majstro/bdict.php?gebrTaal=eng&bronTaal=afr&doelTaal=eng&teVertalen=" + strings[0];
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

			loadWebView(s);
		}
	}

	class getDataJapan extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... strings) {
			// The blocking Jsoup fetch runs on the background thread; on IOException the task
			// yields an empty string instead of failing.
			Document document = null;
			try {
				String url="https://jisho.org/search/"+strings[0];
				Log.e("Alex html",url);
				document= Jsoup.connect(url).get();
				return document.html();
			} catch (IOException e) {
				Log.e("Alex loi",e.getMessage());
				e.printStackTrace();
				return "";
			}
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("Alex ket qua",result);
			loadWebView(result);
		}
	}

	public class CustomWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the host handled the URL, so links tapped in a view
			// using this client do not navigate.
			return true;
		}
	}

	class getInfor extends AsyncTask<String, String, Topic> {

		Topic topicInfo;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created on the main thread before doInBackground runs, so the background step only
			// fills in data.
			topicInfo = new Topic();
		}

		@Override
		protected Topic doInBackground(String... params) {
			String key = params[0];

			try {
				String url = "https://en.bab.la/dictionary/arabic-english/" + params[0];
				Log.e("Alex url",url);
				Document document = Jsoup.connect(url).get();
				topicInfo.data = document.toString();
				Log.e("Alex data",topicInfo.data);
			} catch (IOException e) {
				// On failure topicInfo is still returned with data left at its Topic default, and
				// onPostExecute still loads it and hides the keyboard.
				e.printStackTrace();

			}
			return topicInfo;
		}

		@Override
		protected void onPostExecute(Topic topic) {
			super.onPostExecute(topic);
			if (topicInfo != null) {
				loadWebView(topicInfo.data);
			}
			UIUtils.hideSoftKeyboard(getActivity());
		}
	}
}
