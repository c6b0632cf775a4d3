/*
 * Builds an AlertDialog holding a four-column grid of 48 dp swatches, with an alpha SeekBar under
 * the grid when showAlpha is set. setColor takes effect only if it is called before onCreateDialog
 * runs, while the listener is read at tap time. Each tap hands the chosen colour over and then
 * dismisses the dialog.
 */
package com.fenvodex.seek.me.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * A grid of colours with the current one ticked; a tap hands the colour to the listener. With
 * showAlpha a slider sets the colour's transparency, else the colours are opaque.
 */
class ColorPickerDialog(private val showAlpha: Boolean = false) : DialogFragment() {
    private var color = Color.BLACK
    private var listener: ((Int) -> Unit)? = null

    fun setColor(color: Int) = apply { this.color = color }

    fun setOnColorListener(listener: (Int) -> Unit) = apply { this.listener = listener }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val size = QMUIDisplayHelper.dp2px(context, 48)
        // The slider starts at the current colour's alpha, in the range 0 to 255.
        val alpha = SeekBar(context).apply { max = 255; progress = Color.alpha(color) }
        val grid = GridLayout(context).apply { columnCount = 4 }
        for (swatch in COLORS) {
            grid.addView(TextView(context).apply {
                setBackgroundColor(swatch)
                // Flipping the RGB bits keeps the alpha: BLACK, 0xFF000000, becomes 0xFFFFFFFF, so
                // its tick is drawn white.
                setTextColor(swatch xor 0xFFFFFF)
                gravity = Gravity.CENTER
                // Infix or binds tighter than ==, so the current colour is forced opaque before
                // comparing: 0x80FF0000 becomes 0xFFFF0000 and ticks the RED swatch.
                text = if (swatch == color or 0xFF000000.toInt()) "✓" else ""
                setOnClickListener {
                    // With the slider at 128, RED gives 0xFF0000 or 0x80000000, that is
                    // 0x80FF0000. Without showAlpha the opaque swatch is handed over as it is.
                    listener?.invoke(if (showAlpha) swatch and 0xFFFFFF or (alpha.progress shl 24) else swatch)
                    dismiss()
                }
            }, GridLayout.LayoutParams().apply { width = size; height = size; setMargins(8, 8, 8, 8) })
        }
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(grid) }
        if (showAlpha) content.addView(alpha)
        return AlertDialog.Builder(context).setTitle("选择颜色").setView(content).create()
    }

    companion object {
        private val COLORS = intArrayOf(
            Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800.toInt(),
            Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF9C27B0.toInt()
        )
    }
}
