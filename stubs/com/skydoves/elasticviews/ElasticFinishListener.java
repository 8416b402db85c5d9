/*
 * Stand-in for the ElasticViews library, which no registry here serves: called when an
 * ElasticAnimation has ended.
 */
package com.skydoves.elasticviews;

public interface ElasticFinishListener {
    void onFinished();
}
