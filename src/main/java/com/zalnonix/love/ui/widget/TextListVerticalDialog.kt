/*
 * Shows a list of strings in a vertical dialog, reports the tapped index to the caller and then
 * closes. The dialog is made cancelable in onCreateView and the list is attached in onViewCreated.
 * Back, a touch outside, or a tap on the root view also close it. The Int that indexClick returns
 * is ignored here.
 */
package com.zalnonix.love.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnonix.love.R
import com.zalnonix.love.databinding.DialogTextListVerticalBinding
import com.zalnonix.love.ui.adapter.TextListVerticalAdapter

class TextListVerticalDialog(val dataList: MutableList<String>, val indexClick: (index: Int) -> Int) :
    DialogFragment() {

    // The system rebuilds a showing dialog with no arguments; its list and callback are gone
    // then, so the rebuilt dialog closes.
    constructor() : this(mutableListOf(), { it })

    private lateinit var binding: DialogTextListVerticalBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_style_dim)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_text_list_vertical, container, false)
        // DialogFragment creates its dialog before onCreateView, so the dialog is normally present
        // here. The safe call skips this step when the fragment is not shown as a dialog.
        dialog?.run {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        binding.root.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTextList.run {
            this.layoutManager = LinearLayoutManager(requireContext())
            // The adapter receives the same dataList instance that was passed to the dialog.
            val adapter = TextListVerticalAdapter(dataList)
            this.adapter = adapter
            // The position is the row's index in dataList. For example, tapping the third row
            // calls indexClick(2) and then closes the dialog.
            adapter.setOnItemClickListener { _, _, position ->
                indexClick(position)
                dismiss()
            }
        }

    }

}
