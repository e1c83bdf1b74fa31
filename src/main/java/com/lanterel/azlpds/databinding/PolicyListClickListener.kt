package com.lanterel.azlpds.databinding

/** The Mine page's policy-list row: the binding's name for [PrivacyListClickListener]. */
typealias PolicyListClickListener = PrivacyListClickListener
