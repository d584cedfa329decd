// Part of the Google Places stand-in (see api/Places.kt): the autocomplete screen. A search field
// over the list of matching places; a tap returns the place. Without Places initialised it
// answers RESULT_ERROR with a status, as the SDK's screen does.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place

/**
 * Predictions come from the local place list, matched on every edit, where the SDK's screen asks
 * the Places service.
 */
class AutocompleteActivity : Activity() {
    companion object {
        const val RESULT_ERROR = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Places.isInitialized()) {
            setResult(RESULT_ERROR, Intent().putExtra(Autocomplete.STATUS,
                Status(CommonStatusCodes.DEVELOPER_ERROR, "Places must be initialized first.")))
            finish()
            return
        }
        val search = EditText(this).apply { hint = "Search" }
        val list = ListView(this)
        var places = listOf<Place>()
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                places = Places.match(s?.toString())
                adapter.clear()
                adapter.addAll(places.map { it.name + "\n" + it.address })
            }
        })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra(Autocomplete.PLACE, places[position]))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        })
    }
}
