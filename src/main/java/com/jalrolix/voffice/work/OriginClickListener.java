/*
 * Handles a tap on an origin row's value. Only rows whose name is "2" react: they start the
 * document source-work screen with the pair's description as dataID, its code as dataMapID and
 * docAttach set to false. Taps on other rows do nothing.
 */
package com.jalrolix.voffice.work;

import android.content.Intent;
import android.view.View;

import com.jalrolix.model.CodeValuePair;

class OriginClickListener implements View.OnClickListener {

    final OriginAdapter adapter;
    final int position;

    OriginClickListener(OriginAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (((CodeValuePair) adapter.items.get(position)).getName().equals("2")) {
            Intent intent = new Intent(this.adapter.context, SourceWorkFromDocumentActivity.class);
            intent.putExtra("dataID", ((CodeValuePair) adapter.items.get(position)).getDescription());
            intent.putExtra("docAttach", false);
            intent.putExtra("dataMapID", ((CodeValuePair) adapter.items.get(position)).getCode());
            adapter.context.startActivity(intent);
        }
    }


}
