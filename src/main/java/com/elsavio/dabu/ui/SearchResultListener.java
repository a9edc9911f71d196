/*
 * Request callback that casts the result to SearchResponse and passes the activity, success flag
 * and response to the static SearchResultActivity.deliverSearchResult; jobId and error text go no
 * further.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.SearchResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class SearchResultListener implements OnRequestListener {
  final SearchResultActivity activity;

  SearchResultListener(SearchResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(int jobId, boolean success, Object result, String error) {
    handleSearchResult(jobId, success, (SearchResponse) result, error);
  }

  public void handleSearchResult(int jobId, boolean success, SearchResponse response, String error) {
    SearchResultActivity.deliverSearchResult(activity, success, response);
  }
}
