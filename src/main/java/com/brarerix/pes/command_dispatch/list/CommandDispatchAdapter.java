/*
 * List adapter for command-dispatch list entries using the manager item layout; its convert sets
 * nothing, so each row shows what the layout itself defines.
 */
package com.brarerix.pes.command_dispatch.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.CommandDispatchListVO;

public class CommandDispatchAdapter extends BaseQuickAdapter<CommandDispatchListVO.ListEntity, BaseViewHolder> {

  public CommandDispatchAdapter() {
    super(R.layout.pes_item_command_dispatch_manager);
  }

  @Override
  protected void convert(BaseViewHolder helper, CommandDispatchListVO.ListEntity item) {

  }
}
