/*
 * Converts a FetchBillResponse from the data layer into the domain FetchBillData, copying status
 * and message and rebuilding the bill fields as a domain Data.
 */
package com.ri.rechargeportal.data.operators.mapper.fetchBill

import com.ri.rechargeportal.data.operators.model.fetchBill.FetchBillResponse
import com.ri.rechargeportal.domain.operators.model.fetchBill.Data
import com.ri.rechargeportal.domain.operators.model.fetchBill.FetchBillData

class FetchBillMapper {
    fun map(response: FetchBillResponse) : FetchBillData {
        // A domain Data is always built, even when response.data is null; in that case every bill
        // field is null rather than the nested object.
        return FetchBillData(
            status = response.status,
            message = response.message,
            data = Data(
                name = response.data?.name,
                billNo = response.data?.billNo,
                billDate = response.data?.billDate,
                dueDate = response.data?.dueDate,
                amount = response.data?.amount,
                oneMonthAmount = response.data?.oneMonthAmount,
                twoMonthAmount = response.data?.twoMonthAmount,
                threeMonthAmount = response.data?.threeMonthAmount,
            )
        )
    }
}
