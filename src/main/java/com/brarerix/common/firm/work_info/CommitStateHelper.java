/*
 * Keeps two flags for each Long id: whether the firm info step is committed and whether the work
 * info step is committed. It also keeps a weak reference to one Activity. Both are held in static
 * fields and shared through an eagerly created singleton. Setters create an entry on first use,
 * getters report false for unknown ids, and clearState drops an entry entirely.
 */
package com.brarerix.common.firm.work_info;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CommitStateHelper {

    private static CommitStateHelper instance = new CommitStateHelper();

    private CommitStateHelper() {
        // Runs during class initialization because instance is created first; map's later
        // declaration has no initializer, so this assignment is kept rather than reset.
        map =  new HashMap<>();
    }

    public void setmRefrence(Activity activity){
        mRefrence = new WeakReference<>(activity);
    }

    /**
     * Returns null when no Activity was stored or when the stored one has already been garbage
     * collected.
     */
    public Activity getmRefrence(){
        Activity activity = null;
        if(mRefrence!=null){
            activity = mRefrence.get();
        }
        return activity;
    }

    private static WeakReference<Activity> mRefrence;

    public static CommitStateHelper getInstance() {
        return instance;
    }

    private static HashMap<Long,StateHelper> map ;

    /**
     * Does nothing for an unknown id; afterwards both getters report false for it.
     */
    public void clearState(Long id){
        StateHelper helper = map.get(id);
        if(helper!=null) {
            helper.setFirmInfoCommit(false);
            helper.setWorkInfoCommit(false);
            map.remove(id);
        }
    }

    /**
     * A newly created entry leaves the work info flag at its default of false; HashMap also
     * accepts a null id as its own key.
     */
    public void setFirmInfoState(Long id,boolean commit){
        StateHelper helper = map.get(id);
        if(helper==null){
            StateHelper state = new StateHelper();
            state.setFirmInfoCommit(commit);
            map.put(id,state);
        }else {
            helper.setFirmInfoCommit(commit);
        }
    }

    public boolean getFirmInfoState(Long id){
        StateHelper helper = map.get(id);
        if(helper==null){
            return false;
        }else {
            return helper.isFirmInfoCommit();
        }

    }

    public void setWorkInfoState(Long id,boolean commit){
        StateHelper helper = map.get(id);
        if(helper==null){
            StateHelper state = new StateHelper();
            state.setWorkInfoCommit(commit);
            map.put(id,state);
        }else {
            helper.setWorkInfoCommit(commit);
        }
    }

    public boolean getWorkInfoState(Long id){
        StateHelper helper = map.get(id);
        if(helper==null){
            return false;
        }else {
            return helper.isWorkInfoCommit();
        }
    }

    static class StateHelper{
        private boolean isFirmInfoCommit;
        private boolean isWorkInfoCommit;

        public boolean isFirmInfoCommit() {
            return isFirmInfoCommit;
        }

        public void setFirmInfoCommit(boolean firmInfoCommit) {
            isFirmInfoCommit = firmInfoCommit;
        }

        public boolean isWorkInfoCommit() {
            return isWorkInfoCommit;
        }

        public void setWorkInfoCommit(boolean workInfoCommit) {
            isWorkInfoCommit = workInfoCommit;
        }
    }
}
