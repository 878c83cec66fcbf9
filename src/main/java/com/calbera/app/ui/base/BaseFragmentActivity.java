/*
 * Activity that swaps registered fragments into one container, looked up by int key, and tracks
 * which one is current. Subclasses register fragments with withFragment and child-to-parent links
 * with withFragmentParenting. A back press first goes to the current fragment if it implements
 * HandleBackPressed, then moves to the parent of the current key, and only after that falls back
 * to the activity. showFragment replaces the container's content, and once the transaction commits
 * it calls onFragmentCommitted on the UI thread, which marks the fragment as resumed.
 */
package com.calbera.app.ui.base;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public abstract class BaseFragmentActivity extends CalberaBaseActivity {

  protected BaseFragment currentFragment;

  /**
   * Starts at 0 and goes back to 0 on removal. Until another key has been shown, showFragment(0)
   * returns currentFragment, possibly null, without starting a transaction.
   */
  protected int currentFragmentKey;
  private final HashMap<Integer, BaseFragment> nameToFragment = new HashMap<>();
  /**
   * Maps a child key to its parent key for back navigation.
   */
  private final SparseArray<Integer> childToParent = new SparseArray<>();
  protected final int fragmentContainer;

  public BaseFragmentActivity(int fragmentContainer){
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Registering the same key again replaces the earlier fragment.
   */
  protected void withFragment(Integer key, BaseFragment fragment){
    try {
      this.nameToFragment.put(key, fragment);
    }
    catch (Exception e) {
      Timber.e(e);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (currentFragment != null) currentFragment.onFragmentResumed();
  }

  public interface HandleBackPressed {
    boolean backPressed();
  }

  @Override
  public void onBackPressed() {
    if (currentFragment instanceof HandleBackPressed) {
      HandleBackPressed handler = (HandleBackPressed) currentFragment;
      // A false return consumes the press, so no parent navigation or activity back happens.
      if (!handler.backPressed()) return;
    }

    // Example: after withFragmentParenting(1, 2), with key 2 current, back shows the fragment
    // registered under 1.
    if (childToParent.get(currentFragmentKey) != null) {
      showFragment(childToParent.get(currentFragmentKey));
      return;
    }

    // Will navigate back if backPressed() returns true (default behaviour)
    if (backPressed()) super.onBackPressed();
  }

  protected List<BaseFragment> getAllFragments() {
    return new ArrayList<>(nameToFragment.values());
  }

  protected void withFragmentParenting(int parentKey, int childKey) {
    childToParent.put(childKey, parentKey);
  }

  public BaseFragment showFragment(BaseFragment fragment) {
    if (fragment == null) return null;

    this.currentFragment = fragment;
    getSupportFragmentManager()
        .beginTransaction()
        .replace(this.fragmentContainer, fragment, fragment.getClass().getSimpleName())
        .runOnCommit(() -> runOnUiThread(() -> {
          // Reads currentFragment at commit time, which can be a later fragment if another
          // showFragment ran in the meantime.
          if (currentFragment != null) onFragmentCommitted(currentFragment);
        }))
        .commit();

    return fragment;
  }

  public BaseFragment showFragment(int fragmentKey) {

    BaseFragment found = nameToFragment.get(fragmentKey);
    if (found == null)
      throw new RuntimeException("BaseFragmentActivity: This fragment key does not exist => " + fragmentKey);

    // The key is checked first, so an unknown key throws even when nothing is current.
    if (fragmentKey == currentFragmentKey) return currentFragment;

    currentFragmentKey = fragmentKey;

    return showFragment(nameToFragment.get(fragmentKey));
  }

  public void removeCurrentFragment() {
    if (currentFragment != null) {
      getSupportFragmentManager()
          .beginTransaction()
          .remove(currentFragment)
          .commit();
      // Both fields are reset so the next showFragment starts a fresh transaction.
      currentFragment = null;
      currentFragmentKey = 0;
    }
  }

  public BaseFragment showFragment(int fragmentKey, BaseFragment fragment) {
    // currentFragmentKey changes only when the key is registered, and the fragment shown can
    // differ from the one registered under that key.
    if(nameToFragment.get(fragmentKey) != null) currentFragmentKey = fragmentKey;

    return showFragment(fragment);
  }

  protected void onFragmentCommitted(BaseFragment fragment){
    fragment.onFragmentResumed();
  }

  // Override this method to avoid navigating back with the back button
  protected boolean backPressed() {
    return true;
  }

}
