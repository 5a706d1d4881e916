package com.ri.rechargeportal.presentation.notification

import com.ri.rechargeportal.presentation.base.BaseActivity

// A screen of the larger program that this part only opens; its content is not part of this code.
class NotificationActivity : BaseActivity()
