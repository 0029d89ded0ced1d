/*
 * Checks RetrofitManager's tag registry: add stores a Disposable under a tag, and cancel disposes
 * each one whose tag contains the given text.
 */
package com.brarerix.base.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;

public class RetrofitManagerTest {

    @Test
    public void cancelDisposesEveryRequestWhoseTagContainsTheGivenOneAndLeavesTheRest() {
        Disposable firstPage = Disposables.empty();
        Disposable secondPage = Disposables.empty();
        Disposable detail = Disposables.empty();
        // The manager comes from getInstance, so the tags carry a cancelTest prefix that other
        // entries are unlikely to contain.
        RetrofitManager manager = RetrofitManager.getInstance();
        manager.add("cancelTest_list_page1", firstPage);
        manager.add("cancelTest_list_page2", secondPage);
        manager.add("cancelTest_detail", detail);

        // The text is a substring, here a prefix, of both page tags but not of the detail tag.
        manager.cancel("cancelTest_list");

        assertTrue(firstPage.isDisposed());
        assertTrue(secondPage.isDisposed());
        assertFalse(detail.isDisposed());

        // The untouched request is still registered and can be cancelled by its own tag.
        manager.cancel("cancelTest_detail");
        assertTrue(detail.isDisposed());
    }
}
