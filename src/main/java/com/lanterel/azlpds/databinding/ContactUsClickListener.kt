package com.lanterel.azlpds.databinding

/** The Mine page's contact-us row (copies the e-mail address): the binding's name for [CopyEmailClickListener]. */
typealias ContactUsClickListener = CopyEmailClickListener
