/*
 * Shows a modal hint with an optional title and an optional cancel button, and runs a
 * caller-supplied action on confirm. The constructor values are kept as fields and applied to the
 * inflated binding in onViewCreated. Both buttons close the dialog; confirm runs its action first.
 */
package com.zalnonix.love.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.zalnonix.love.R
import com.zalnonix.love.databinding.DialogHintBinding

class HintDialog(
    val title: String = "",
    val content: String,
    val titleIsGone: Boolean = true,
    val cancelIsGone: Boolean = true,
    val confirmUnit: ()->Unit): DialogFragment() {

    // The system rebuilds a showing dialog with no arguments; its text and action are gone then,
    // so the rebuilt dialog closes.
    constructor() : this(content = "", confirmUnit = {})

    private lateinit var binding: DialogHintBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // rather than later.
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_style_dim)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_hint, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            this.tvHintTitle.text = title
            this.tvHintContent.text = content
            // Both flags default to true, so by default only the content and the confirm button
            // show.
            this.tvHintTitle.visibility = if (titleIsGone) View.GONE else View.VISIBLE
            this.tvHintCancel.visibility = if (cancelIsGone) View.GONE else View.VISIBLE
            this.tvHintCancel.setOnClickListener { dismiss() }
            this.tvHintConfirm.setOnClickListener {
                // The action runs before dismiss, so it still sees the dialog attached.
                confirmUnit(); dismiss()
            }
        }

    }

}
