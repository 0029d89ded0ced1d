/*
 * Row adapter for related-event entries that only makes the delete icon clickable, leaving its
 * handling to the host.
 */
package com.brarerix.pes.command_dispatch.create;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.pes.R;
import com.brarerix.pes.model.request.CommandDispatchCreateDTO;

public class RelatedEventsAdapter extends BaseQuickAdapter<CommandDispatchCreateDTO.RelatedEventsEntity, BaseViewHolder> {

  public RelatedEventsAdapter() {
    super(R.layout.pes_item_command_dispatch_related_events);
  }

  @Override
  protected void convert(BaseViewHolder helper, CommandDispatchCreateDTO.RelatedEventsEntity item) {

    // The adapter removes nothing itself; the host's item-child listener decides what a delete tap
    // does.
    helper.addOnClickListener(R.id.iv_delete);
  }
}
