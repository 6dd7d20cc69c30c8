package com.tallavik.app.shield

import android.annotation.SuppressLint
import android.os.Build
import android.service.quicksettings.TileService

/** The quick-settings tile: on while the shield runs; a tap sends the toggle request to MainActivity. */
class ShieldTile : TileService() {

    override fun onStartListening() {
        val tile = qsTile ?: return
        tile.state = Surfaces.tileState()
        tile.subtitle = Surfaces.widgetText(this)
        tile.updateTile()
    }

    @SuppressLint("StartActivityAndCollapseDeprecated")
    override fun onClick() {
        if (Build.VERSION.SDK_INT >= 34) {
            startActivityAndCollapse(Surfaces.toggleIntent(this))
        } else {
            @Suppress("DEPRECATION")
            startActivityAndCollapse(Surfaces.toggleStart(this))
        }
    }
}
