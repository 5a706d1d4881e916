package com.ri.rechargeportal.presentation.recharge.activity

import com.ri.rechargeportal.presentation.base.BaseActivity

// A screen of the larger program that this part only opens; its content is not part of this code.
class MobileRechargeStatusActivity : BaseActivity()
