/*
 * Callbacks the presenter uses to report loaded invitations and finished creations or removals,
 * passing null when a request fails.
 */
package com.calbera.app.ui.pool.invites;

import com.calbera.app.data.model.calbera.pools.PoolInvitation;
import com.calbera.app.ui.base.BaseMvpView;

import java.util.List;

interface PoolInvitationsView extends BaseMvpView {

    void poolInvitationsLoaded(List<PoolInvitation> invites);
    void invitationCreated(PoolInvitation invitation);
    void invitationRemoved(PoolInvitation invitation);
}
